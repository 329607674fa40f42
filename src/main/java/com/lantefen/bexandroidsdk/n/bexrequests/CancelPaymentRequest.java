package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Cancels the payment of the token before the user has logged in.
 */
public class CancelPaymentRequest {

    private String userId;
    private String token;
    private String cancelReason;
    private String channel;

    public CancelPaymentRequest(String userId, String token, String cancelReason, String channel) {
        this.userId = userId;
        this.token = token;
        this.cancelReason = cancelReason;
        this.channel = channel;
    }
}
