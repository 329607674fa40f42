package com.lantefen.bexandroidsdk.en;

/**
 * Failures that the SDK itself reports to the host listener, as a code with its message.
 */
public enum ErrorCodes {

    INTERNAL_SYSTEM_ERROR(-1, "Sistem hatası"),
    INVALID_TOKEN(1, "Geçersiz token"),
    SESSION_EXPIRED(2, "Oturum süresi doldu");

    private int value;
    private String error;

    ErrorCodes(int value, String error) {
        this.value = value;
        this.error = error;
    }

    public int getValue() {
        return value;
    }

    public String getError() {
        return error;
    }
}
