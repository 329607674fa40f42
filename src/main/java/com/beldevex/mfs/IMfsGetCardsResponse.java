package com.beldevex.mfs;

import com.beldevex.common.MfsResponse;

/**
 * Receives the card list. The first argument is the object that made the call.
 */
public interface IMfsGetCardsResponse {
    void onCardsFetched(Object sender, MfsResponse response);
}
