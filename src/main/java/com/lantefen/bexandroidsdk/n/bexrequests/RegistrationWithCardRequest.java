package com.lantefen.bexandroidsdk.n.bexrequests;

import java.io.Serializable;

/**
 * A new user's registration together with the first card; the registration screens fill it and
 * the OTP screens resend it.
 */
public class RegistrationWithCardRequest implements Serializable {

    private String email;

    public String getEmail() {
        return email;
    }
}
