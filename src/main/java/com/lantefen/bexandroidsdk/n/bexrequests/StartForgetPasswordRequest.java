package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Starts a password reset for the user name (e-mail, phone or TCKN) the user typed.
 */
public class StartForgetPasswordRequest {

    private String username;

    public StartForgetPasswordRequest(String username) {
        this.username = username;
    }
}
