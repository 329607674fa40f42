package com.lantefen.bexandroidsdk.n.bexdomain;

import java.io.Serializable;

/**
 * The card an OTP belongs to, with the bank that sends the SMS.
 */
public class OtpCardInfo implements Serializable {

    private String uid;
    private String bankShortName;

    public String getUid() {
        return uid;
    }

    public String getBankShortName() {
        return bankShortName;
    }
}
