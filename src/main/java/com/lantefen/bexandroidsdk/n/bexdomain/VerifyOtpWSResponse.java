package com.lantefen.bexandroidsdk.n.bexdomain;

import java.io.Serializable;

/**
 * The bank's answer to the OTP send, with the phone number the code went to.
 */
public class VerifyOtpWSResponse implements Serializable {

    private String msisdn;

    public String getMsisdn() {
        return msisdn;
    }
}
