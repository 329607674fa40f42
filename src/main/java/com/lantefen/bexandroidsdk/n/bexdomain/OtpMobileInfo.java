package com.lantefen.bexandroidsdk.n.bexdomain;

import java.io.Serializable;

/**
 * What the server says about an OTP it has sent: its id, length, where the code stands in the SMS,
 * how long it is valid, how often it may be asked for, and the card and phone it went to.
 */
public class OtpMobileInfo implements Serializable {

    private String otpId;
    private int otpLenght;
    private int otpIndex;
    private int otpDurInMin;
    private int allowedOtpAttempts;
    private String refNo;
    private OtpCardInfo cardInfo;
    private VerifyOtpWSResponse verifyOtpWSResponse;

    public String getOtpId() {
        return otpId;
    }

    public int getOtpLenght() {
        return otpLenght;
    }

    public int getOtpIndex() {
        return otpIndex;
    }

    public int getOtpDurInMin() {
        return otpDurInMin;
    }

    public int getAllowedOtpAttempts() {
        return allowedOtpAttempts;
    }

    public String getRefNo() {
        return refNo;
    }

    public OtpCardInfo getCardInfo() {
        return cardInfo;
    }

    public VerifyOtpWSResponse getVerifyOtpWSResponse() {
        return verifyOtpWSResponse;
    }
}
