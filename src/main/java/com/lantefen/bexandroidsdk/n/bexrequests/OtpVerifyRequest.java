/*
 * Carries the user id, the typed code, the OTP id, the remaining tries as a string and the action
 * type as an int, all set once by the constructor.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Verifies an OTP for the given action type.
 */
public class OtpVerifyRequest {

    private String userId;
    private String otp;
    private String otpId;
    private String remainingTry;
    private int actionType;

    public OtpVerifyRequest(String userId, String otp, String otpId, String remainingTry, int actionType) {
        this.userId = userId;
        this.otp = otp;
        this.otpId = otpId;
        this.remainingTry = remainingTry;
        this.actionType = actionType;
    }
}
