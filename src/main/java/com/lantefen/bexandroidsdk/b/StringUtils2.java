package com.lantefen.bexandroidsdk.b;

public class StringUtils2 {

    /**
     * True for null and for "".
     */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /**
     * Null-safe equality: two nulls are equal.
     */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static String defaultIfEmpty(String s, String defaultValue) {
        return isEmpty(s) ? defaultValue : s;
    }
}
