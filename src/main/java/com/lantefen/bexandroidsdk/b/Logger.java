/*
 * Thin wrappers over android.util.Log at error, warning and debug levels; the one-argument log
 * writes under the SDK's fixed tag.
 */
package com.lantefen.bexandroidsdk.b;

import android.util.Log;

public class Logger {

    private static final String TAG = "BEXSDK";

    public static void error(String tag, String message) {
        // String.valueOf turns a null message into the text "null".
        Log.e(tag, String.valueOf(message));
    }

    public static void warn(String tag, String message) {
        Log.w(tag, String.valueOf(message));
    }

    public static void log(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
