/*
 * Carries card data, the user id, the channel, the payment token and the ticket id in one body;
 * all fields are set through the constructor and none can be changed later.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Adds a card and submits the consumer in one request.
 */
public class AddCardAndSubmitConsumerRequest {

    private boolean quickPayEnable;
    private String cardNo;
    private String expireDate;
    private String cardCvv;
    private String cardHolder;
    private String userId;
    private String channel;
    private String token;
    private String ticketId;

    /**
     * Arguments are positional, and cardNo, expireDate, cardCvv and cardHolder are all Strings, so
     * swapping two of them still compiles.
     */
    public AddCardAndSubmitConsumerRequest(boolean quickPayEnable, String cardNo, String expireDate, String cardCvv, String cardHolder, String userId, String channel, String token, String ticketId) {
        this.quickPayEnable = quickPayEnable;
        this.cardNo = cardNo;
        this.expireDate = expireDate;
        this.cardCvv = cardCvv;
        this.cardHolder = cardHolder;
        this.userId = userId;
        this.channel = channel;
        this.token = token;
        this.ticketId = ticketId;
    }
}
