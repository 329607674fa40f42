package com.lantefen.bexandroidsdk.n.bexresponses;

/**
 * Answer to the payment OTP: the completed payment's token, and a new CSRF token.
 */
public class PaymentCompleteResponse extends BaseResponse {

    private String token;
    private String csrfToken;

    public String getToken() {
        return token;
    }

    public String getCsrfToken() {
        return csrfToken;
    }
}
