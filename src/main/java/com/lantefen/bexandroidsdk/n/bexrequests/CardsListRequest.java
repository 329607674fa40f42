/*
 * Carries the token, user id and ticket id, each set once by the constructor; P builds one when
 * loading cards.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Asks for the user's cards.
 */
public class CardsListRequest {

    private String token;
    private String userId;
    private String ticketId;

    public CardsListRequest(String token, String userId, String ticketId) {
        this.token = token;
        this.userId = userId;
        this.ticketId = ticketId;
    }
}
