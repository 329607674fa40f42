package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Asks the server to send a password reset mail to the e-mail.
 */
public class EmailQueryRequest {

    private String email;

    public EmailQueryRequest(String email) {
        this.email = email;
    }
}
