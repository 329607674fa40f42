package com.beldevex.mastercard.crypto;

import android.util.Base64;

/**
 * Base64 as the wallet service expects it: one line, no line breaks.
 */
public class Base64Codec {

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
