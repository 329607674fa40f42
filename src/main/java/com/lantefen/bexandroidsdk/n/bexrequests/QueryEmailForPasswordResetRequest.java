package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Asks, during a payment, whether the e-mail belongs to a user whose password can be reset.
 */
public class QueryEmailForPasswordResetRequest {

    private String email;

    public QueryEmailForPasswordResetRequest(String email) {
        this.email = email;
    }
}
