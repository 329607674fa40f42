/*
 * Carries the typed card number with the token, ticket, user and card ids and the device info.
 * Every field is set once by the constructor, and the class has no accessors.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

/**
 * Checks an entered card number.
 */
public class CheckCardNumberRequest {

    private String token;
    private String ticketId;
    private String cardNumber;
    private String userId;
    private String cardId;
    private DeviceInfo clientInfo;

    public CheckCardNumberRequest(String token, String ticketId, String cardNumber, String userId, String cardId, DeviceInfo clientInfo) {
        this.token = token;
        this.ticketId = ticketId;
        this.cardNumber = cardNumber;
        this.userId = userId;
        this.cardId = cardId;
        this.clientInfo = clientInfo;
    }
}
