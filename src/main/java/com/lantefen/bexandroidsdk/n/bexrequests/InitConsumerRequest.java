/*
 * Holds the token, ticket id and card id, each set once by the constructor; the class exposes no
 * accessors.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Starts the consumer submission for the token.
 */
public class InitConsumerRequest {

    private String token;
    private String ticketId;
    private String cardId;

    public InitConsumerRequest(String token, String ticketId, String cardId) {
        this.token = token;
        this.ticketId = ticketId;
        this.cardId = cardId;
    }
}
