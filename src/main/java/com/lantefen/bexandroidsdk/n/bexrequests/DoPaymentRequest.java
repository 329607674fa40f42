/*
 * Carries what a payment start needs: user, token and merchant, the card given only by its first
 * six and last four digits plus the CVV, whether it is new and should be remembered, the chosen
 * installment, reward info and locale. All twelve fields are set once by the constructor, and
 * nothing here reads them back.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Starts the payment of the token with the chosen card.
 */
public class DoPaymentRequest {

    private String userId;
    private String token;
    private String merchantId;
    private String first6Digits;
    private String last4Digits;
    private String storeKey;
    private boolean rememberCard;
    private String cvv;
    private boolean newCard;
    private String installmentId;
    private String rewardInfo;
    private String locale;

    public DoPaymentRequest(String userId, String token, String merchantId, String first6Digits, String last4Digits, String storeKey, boolean rememberCard, String cvv, boolean newCard, String installmentId, String rewardInfo, String locale) {
        this.userId = userId;
        this.token = token;
        this.merchantId = merchantId;
        this.first6Digits = first6Digits;
        this.last4Digits = last4Digits;
        this.storeKey = storeKey;
        this.rememberCard = rememberCard;
        this.cvv = cvv;
        this.newCard = newCard;
        this.installmentId = installmentId;
        this.rewardInfo = rewardInfo;
        this.locale = locale;
    }
}
