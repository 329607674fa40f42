/*
 * Adds one field, a CSRF token, to the base status fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

public class PaymentVerifyResponse extends BaseResponse {

    private String csrfToken;

    public String getCsrfToken() {
        return csrfToken;
    }
}
