package com.lantefen.bexandroidsdk.n.bexdomain;

import java.io.Serializable;

/**
 * A stored card as the card lists show it: masked by its first six and last four digits.
 */
public class CardsMWInfo implements Serializable {

    private String cardId;
    private String cardLabel;
    private String first6Digits;
    private String last4Digits;

    public String getCardId() {
        return cardId;
    }

    public String getCardLabel() {
        return cardLabel;
    }

    public void setCardLabel(String cardLabel) {
        this.cardLabel = cardLabel;
    }

    public String getFirst6Digits() {
        return first6Digits;
    }

    public String getLast4Digits() {
        return last4Digits;
    }
}
