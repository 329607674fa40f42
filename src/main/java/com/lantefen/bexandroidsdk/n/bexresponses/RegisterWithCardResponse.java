package com.lantefen.bexandroidsdk.n.bexresponses;

import com.lantefen.bexandroidsdk.n.bexdomain.OtpMobileInfo;

/**
 * Answer that starts an OTP step; its OTP info drives the OTP screen.
 */
public class RegisterWithCardResponse extends BaseResponse {

    private OtpMobileInfo otpMobileInfo;

    public OtpMobileInfo getOtpMobileInfo() {
        return otpMobileInfo;
    }
}
