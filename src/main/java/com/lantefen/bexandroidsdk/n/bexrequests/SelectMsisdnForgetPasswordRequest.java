package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Picks the phone the reset code goes to, by its encrypted entry from the start answer.
 */
public class SelectMsisdnForgetPasswordRequest {

    private String encryptedMsisdn;

    public SelectMsisdnForgetPasswordRequest(String encryptedMsisdn) {
        this.encryptedMsisdn = encryptedMsisdn;
    }
}
