package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Asks whether the phone, TCKN (or customer number) and e-mail of a registration belong to a new
 * user.
 */
public class CheckNewUserRequest {

    private String msisdn;
    private String tckn;
    private String email;
    private boolean tcCitizen;

    public CheckNewUserRequest(String msisdn, String tckn, String email, boolean tcCitizen) {
        this.msisdn = msisdn;
        this.tckn = tckn;
        this.email = email;
        this.tcCitizen = tcCitizen;
    }
}
