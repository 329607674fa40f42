/*
 * Carries a full card number alongside its first six and last four digits and a card flag, all set
 * once by the constructor.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Verifies a card for quick pay.
 */
public class QuickPayVerfiyCardRequest {

    private String cardNumber;
    private String first6Digits;
    private String last4Digits;
    private boolean cardFlag;

    public QuickPayVerfiyCardRequest(String cardNumber, String first6Digits, String last4Digits, boolean cardFlag) {
        this.cardNumber = cardNumber;
        this.first6Digits = first6Digits;
        this.last4Digits = last4Digits;
        this.cardFlag = cardFlag;
    }
}
