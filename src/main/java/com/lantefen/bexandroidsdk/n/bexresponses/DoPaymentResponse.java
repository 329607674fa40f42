package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;

/**
 * Answer to a payment start: the OTP to confirm it with, and a new CSRF token.
 */
public class DoPaymentResponse extends BaseResponse {

    private OtpMobileInfo otpMobileInfo;
    private String csrfToken;

    public OtpMobileInfo getOtpMobileInfo() {
        return otpMobileInfo;
    }

    public String getCsrfToken() {
        return csrfToken;
    }
}
