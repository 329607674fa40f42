package com.lantefen.bexandroidsdk.n.bexrequests;

import java.io.Serializable;

/**
 * Adds a card to the logged-in user. A registration carries one too, built empty and filled by the
 * registration steps with the card's first six and last four digits, CVV and the owner's TCKN; it
 * travels inside the Serializable registration request.
 */
public class CardAddRequest implements Serializable {

    private String cardId;
    private String cardNo;
    private String expireDate;
    private String cardCvv;
    private String cardHolder;
    private String userId;
    private boolean quickPayEnable;
    private String channel;
    private String flow;
    private String tckn;
    private boolean tcCitizen;
    private String first6;
    private String last4;
    private String cvv;

    public CardAddRequest() {
    }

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

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getTckn() {
        return tckn;
    }

    public void setTckn(String tckn) {
        this.tckn = tckn;
    }

    public void setTcCitizen(boolean tcCitizen) {
        this.tcCitizen = tcCitizen;
    }

    public void setFirst6(String first6) {
        this.first6 = first6;
    }

    public void setLast4(String last4) {
        this.last4 = last4;
    }

    public void setCvv(String cvv) {
        this.cvv = cvv;
    }
}
