package com.lantefen.bexandroidsdk.core;

import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;

/**
 * Outcome of a payment started with SdkStarter.startPayment.
 */
public interface BEXPaymentListener {

    void onSuccess(PosResult posResult);

    void onCancelled();

    void onFailure(int errorId, String errorMsg);
}
