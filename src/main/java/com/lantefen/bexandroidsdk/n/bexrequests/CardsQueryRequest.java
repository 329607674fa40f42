package com.lantefen.bexandroidsdk.n.bexrequests;

import com.lantefen.bexandroidsdk.n.bexdomain.DeviceInfo;

/**
 * Asks for the cards of a ticket, or acts on one card of it.
 */
public class CardsQueryRequest {

    private String ticketId;
    private String cardId;
    private DeviceInfo deviceInfo;

    public CardsQueryRequest(String ticketId, String cardId, DeviceInfo deviceInfo) {
        this.ticketId = ticketId;
        this.cardId = cardId;
        this.deviceInfo = deviceInfo;
    }
}
