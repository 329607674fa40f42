/*
 * Holds one answer that a parser or screen builds field by field through the setters; callers then
 * read it through the getters. MfsWebView builds one from the 3-D Secure return address, setting
 * only the result, code, description and token. Nothing is checked on the way in. Every String and
 * the cards list start null, the two booleans start false and lastScreen starts at zero until they
 * are set.
 */
package com.beldevex.common;

import java.util.ArrayList;

/**
 * Result of an SDK call: the service's response code and texts, the token and the data the
 * parsers read from the answer.
 */
public class MfsResponse {

    /**
     * MfsWebView sets this to true only when the page reached the success address; on an error
     * address it stays false.
     */
    private boolean result;
    private String responseCode;
    private String responseDescription;
    private String internalResponseCode;
    private String internalResponseDescription;
    private String token;
    private String transactionId;
    /**
     * The 3-D Secure page to open and the two address prefixes MfsWebView watches for its outcome.
     * A null or empty prefix never matches, so leaving one unset means that outcome is never
     * reported.
     */
    private String url3d;
    private String url3dError;
    private String url3dSuccess;
    private String msisdn;
    private int lastScreen;
    private boolean pinTryCountExceeded;
    private String cardStatus;
    private String amount;
    private String orderNo;
    private String installmentCount;
    private String lastCardUniqueId;
    /**
     * The setter stores the caller's list and getCards returns that same object. Changes made
     * through either side therefore show in this response.
     */
    private ArrayList<Card> cards;

    public boolean getResult() { return result; }
    public void setResult(boolean result) { this.result = result; }

    public String getResponseCode() { return responseCode; }
    public void setResponseCode(String responseCode) { this.responseCode = responseCode; }

    public String getResponseDescription() { return responseDescription; }
    public void setResponseDescription(String responseDescription) { this.responseDescription = responseDescription; }

    public void setInternalResponseCode(String internalResponseCode) { this.internalResponseCode = internalResponseCode; }
    public void setInternalResponseDescription(String internalResponseDescription) { this.internalResponseDescription = internalResponseDescription; }

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }

    public void setTransactionId(String transactionId) { this.transactionId = transactionId; }

    public String getUrl3d() { return url3d; }
    public void setUrl3d(String url3d) { this.url3d = url3d; }

    public String getUrl3dError() { return url3dError; }
    public void setUrl3dError(String url3dError) { this.url3dError = url3dError; }

    public String getUrl3dSuccess() { return url3dSuccess; }
    public void setUrl3dSuccess(String url3dSuccess) { this.url3dSuccess = url3dSuccess; }

    public void setMsisdn(String msisdn) { this.msisdn = msisdn; }

    public void setLastScreen(int lastScreen) { this.lastScreen = lastScreen; }

    public void setPinTryCountExceeded(boolean pinTryCountExceeded) { this.pinTryCountExceeded = pinTryCountExceeded; }

    public String getCardStatus() { return cardStatus; }
    public void setCardStatus(String cardStatus) { this.cardStatus = cardStatus; }

    public void setAmount(String amount) { this.amount = amount; }
    public void setOrderNo(String orderNo) { this.orderNo = orderNo; }
    public void setInstallmentCount(String installmentCount) { this.installmentCount = installmentCount; }
    public void setLastCardUniqueId(String lastCardUniqueId) { this.lastCardUniqueId = lastCardUniqueId; }

    /**
     * Returns null when no parser set a list, so callers must check before iterating.
     */
    public ArrayList<Card> getCards() { return cards; }
    public void setCards(ArrayList<Card> cards) { this.cards = cards; }
}
