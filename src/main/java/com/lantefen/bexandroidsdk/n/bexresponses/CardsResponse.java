/*
 * Holds the cards array; P stores it in SdkCore and skips null entries.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;

public class CardsResponse extends BaseResponse {

    private CardsMWInfo[] cards;

    public CardsMWInfo[] getCards() {
        return cards;
    }
}
