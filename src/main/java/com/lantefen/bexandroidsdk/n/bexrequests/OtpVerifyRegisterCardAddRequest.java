/*
 * Carries the OTP, the TCKN, the OTP id, the remaining tries as text, the numeric action type, the
 * token and the device id. Unlike OtpVerifyRequest it has no user id, only the TCKN.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Verifies the OTP of a register-with-card-and-submit-consumer request.
 */
public class OtpVerifyRegisterCardAddRequest {

    private String otp;
    private String tckn;
    private String otpId;
    private String remainingTry;
    private int actionType;
    private String token;
    private String deviceId;

    public OtpVerifyRegisterCardAddRequest(String otp, String tckn, String otpId, String remainingTry, int actionType, String token, String deviceId) {
        this.otp = otp;
        this.tckn = tckn;
        this.otpId = otpId;
        this.remainingTry = remainingTry;
        this.actionType = actionType;
        this.token = token;
        this.deviceId = deviceId;
    }
}
