/*
 * Holds one card of the list: nine values are set once through the constructor, and four entry
 * details start null until their setters fill them. Only the name and the number can be read back
 * through accessors.
 */
package com.beldevex.common;

/**
 * A card of the wallet's list: the list item's name and masked number (Value1), with the entered
 * details when the card is handed back from the entry screen.
 */
public class Card {

    private String cardName;
    private String cardNo;
    private String value2;
    private String promptCpin;
    private String masterPassMemberCode;
    private String bankIca;
    private String cardStatus;
    private String productName;
    private String loyaltyCode;
    /**
     * Null until setCardCvv is called, like the three expiry and holder fields below it; a card
     * built from list data carries no entry details.
     */
    private String cardCvv;
    private String cardExprMonth;
    private String cardExprYear;
    private String cardHolderName;

    /**
     * Takes nine Strings in a fixed order, so swapping two arguments still compiles; callers must
     * follow the parameter order exactly.
     */
    public Card(String cardName, String cardNo, String value2, String promptCpin, String masterPassMemberCode,
                String bankIca, String cardStatus, String productName, String loyaltyCode) {
        this.cardName = cardName;
        this.cardNo = cardNo;
        this.value2 = value2;
        this.promptCpin = promptCpin;
        this.masterPassMemberCode = masterPassMemberCode;
        this.bankIca = bankIca;
        this.cardStatus = cardStatus;
        this.productName = productName;
        this.loyaltyCode = loyaltyCode;
    }

    public String getCardName() { return cardName; }
    public String getCardNo() { return cardNo; }

    public void setCardCvv(String cardCvv) { this.cardCvv = cardCvv; }
    public void setCardExprMonth(String cardExprMonth) { this.cardExprMonth = cardExprMonth; }
    public void setCardExprYear(String cardExprYear) { this.cardExprYear = cardExprYear; }
    public void setCardHolderName(String cardHolderName) { this.cardHolderName = cardHolderName; }
}
