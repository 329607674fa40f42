/*
 * Carries the token, the card's first six and last two digits, the quick pay flag as a string
 * rather than a boolean, and the device and ticket ids. Each is set once by the constructor.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Submits the consumer for quick pay.
 */
public class SubmitConsumerForQuickpayRequest {

    private String token;
    private String first6Digits;
    private String last2Digits;
    private String quickPayEnable;
    private String deviceId;
    private String ticketId;

    public SubmitConsumerForQuickpayRequest(String token, String first6Digits, String last2Digits, String quickPayEnable, String deviceId, String ticketId) {
        this.token = token;
        this.first6Digits = first6Digits;
        this.last2Digits = last2Digits;
        this.quickPayEnable = quickPayEnable;
        this.deviceId = deviceId;
        this.ticketId = ticketId;
    }
}
