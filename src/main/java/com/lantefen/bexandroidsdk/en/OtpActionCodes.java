/*
 * Gives each OTP action type a fixed integer code and turns a code back into its constant by a
 * linear search over all constants.
 */
package com.lantefen.bexandroidsdk.en;

/**
 * Otp action type'e bagli islem kodlari
 */
public enum OtpActionCodes {

    ENABLE_TRANSFER_METHOD(0),
    ENABLE_PAYMENT_METHOD(1),
    NO_ACTION(2),
    UPDATE_MSISDN(3),
    DO_PAYMENT(4),
    ADD_CARD(5),
    DO_TRANSFER(6),
    PLACEHOLDER1(7),
    PLACEHOLDER2(8),
    PLACEHOLDER3(9),
    REGISTRATION(10),
    CONSUMER_CREATE(11),
    ASSIGN_KKB(12),
    ADDCARD_AND_SHOPPING(13),
    GET_TOKEN(14),
    TOKEN_PAYMENT(15),
    JET_PAYMENT(16),
    JET_PAYMENT_OVER_LIMIT(17),
    ADDCARD_WITH_QUICKPAY(18);

    private int value;

    OtpActionCodes(int value) {
        this.value = value;
    }

    public int getCode() {
        return value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Scans values() in declaration order, and since the codes are unique at most one constant
     * matches. Any code outside 0 to 18, for example 19, throws a RuntimeException rather than
     * returning null.
     */
    public static OtpActionCodes get(int value) {

        for (OtpActionCodes c : OtpActionCodes.values()){
            if(c.getCode() == value){
                return c;
            }
        }
        throw new RuntimeException("Response code not found");
    }
}
