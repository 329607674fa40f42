/*
 * Pairs an OTP answer with the card it confirms. It carries the user, the code, the OTP id, the
 * remaining tries as a string and the action type, plus the token, the card's first six and last
 * four digits, the quick pay flag, and the device and ticket ids. The constructor sets every field
 * once; there are no accessors.
 */
package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Verifies the OTP of an add-card-and-submit-consumer request.
 */
public class OtpMobileAddCardAndSubmitConsumerRequest {

    private String userId;
    private String otp;
    private String otpId;
    private String remainingTry;
    private int actionType;
    private String token;
    private String first6Digits;
    private String last4Digits;
    private boolean quickPayEnable;
    private String deviceId;
    private String ticketId;

    public OtpMobileAddCardAndSubmitConsumerRequest(String userId, String otp, String otpId, String remainingTry, int actionType, String token, String first6Digits, String last4Digits, boolean quickPayEnable, String deviceId, String ticketId) {
        this.userId = userId;
        this.otp = otp;
        this.otpId = otpId;
        this.remainingTry = remainingTry;
        this.actionType = actionType;
        this.token = token;
        this.first6Digits = first6Digits;
        this.last4Digits = last4Digits;
        this.quickPayEnable = quickPayEnable;
        this.deviceId = deviceId;
        this.ticketId = ticketId;
    }
}
