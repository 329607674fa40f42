package com.lantefen.bexandroidsdk.n.bexdomain;

import com.lantefen.bexandroidsdk.n.bexresponses.PaymentCompleteResponse;

import java.io.Serializable;

/**
 * The completed payment as handed to the host app's BEXPaymentListener.
 */
public class PosResult implements Serializable {

    private String token;

    public PosResult(PaymentCompleteResponse response) {
        this.token = response.getToken();
    }

    public String getToken() {
        return token;
    }
}
