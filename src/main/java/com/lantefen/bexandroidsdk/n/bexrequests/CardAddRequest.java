package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Adds a card to the logged-in user.
 */
public class CardAddRequest {

    private String cardId;
    private String cardNo;
    private String expireDate;
    private String cardCvv;
    private String cardHolder;
    private String userId;
    private boolean quickPayEnable;
    private String channel;
    private String flow;

    public CardAddRequest(String cardId, String cardNo, String expireDate, String cardCvv, String cardHolder, String userId, boolean quickPayEnable, String channel, String flow) {
        this.cardId = cardId;
        this.cardNo = cardNo;
        this.expireDate = expireDate;
        this.cardCvv = cardCvv;
        this.cardHolder = cardHolder;
        this.userId = userId;
        this.quickPayEnable = quickPayEnable;
        this.channel = channel;
        this.flow = flow;
    }
}
