package com.lantefen.bexandroidsdk.en;

/**
 * How the password reset is completed: by a code sent by e-mail or to the phone.
 */
public enum PASS_COMPLETE_TYPE {
    EMAIL,
    PHONE
}
