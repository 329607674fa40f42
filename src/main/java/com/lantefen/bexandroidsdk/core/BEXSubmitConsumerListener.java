package com.lantefen.bexandroidsdk.core;

/**
 * Outcome of the submit and resubmit consumer flows; success carries the chosen card's first six
 * digits and the last two of its last four.
 */
public interface BEXSubmitConsumerListener {

    void onSuccess(String first6, String last2);

    void onCancelled();

    void onFailure(int errorId, String errorMsg);
}
