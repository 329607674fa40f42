/*
 * Carries only a CSRF token beyond BaseResponse's status and error fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

public class ProceedPaymentResponse extends BaseResponse {

    private String csrfToken;

    public String getCsrfToken() {
        return csrfToken;
    }
}
