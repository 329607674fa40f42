/*
 * Keeps the user's login details in a private SharedPreferences file and the device id in a static
 * field. Every preference accessor reads the static prefs that init assigns, so calling any of
 * them before init throws a NullPointerException.
 */
package com.lantefen.bexandroidsdk.b;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the SDK remembers about the user between runs, kept in the SDK's own preferences. The
 * device id is held for the process only. init must run first; SdkCore.init does it.
 */
public class SessionStore {

    private static final String PREFS_NAME = "bxsdk_session";
    private static final String KEY_USERNAME = "username";
    private static final String KEY_MSISDN_LOGIN = "msisdn_login";
    private static final String KEY_EMAIL = "email";
    private static final String KEY_CONSUMER_LOGGED_IN = "consumer_logged_in";
    private static final String KEY_TCKN_USER = "tckn_user";

    private static SharedPreferences prefs;
    private static String deviceId;

    /**
     * Uses the application context, so the preferences are not tied to the Activity or other
     * context passed in.
     */
    public static void init(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static String getDeviceId() {
        return deviceId;
    }

    public static void setDeviceId(String id) {
        deviceId = id;
    }

    public static String getUsername() {
        // Returns empty text when no username has been saved.
        return prefs.getString(KEY_USERNAME, "");
    }

    public static void setUsername(String username) {
        // apply updates the in-memory value at once, so the next getUsername sees it, and writes
        // to disk in the background.
        prefs.edit().putString(KEY_USERNAME, username).apply();
    }

    public static boolean isMsisdnLogin() {
        // Returns false until setMsisdnLogin has stored a value.
        return prefs.getBoolean(KEY_MSISDN_LOGIN, false);
    }

    public static void setMsisdnLogin(boolean msisdnLogin) {
        prefs.edit().putBoolean(KEY_MSISDN_LOGIN, msisdnLogin).apply();
    }

    public static void setEmail(String email) {
        prefs.edit().putString(KEY_EMAIL, email).apply();
    }

    public static void setConsumerLoggedIn(boolean loggedIn) {
        prefs.edit().putBoolean(KEY_CONSUMER_LOGGED_IN, loggedIn).apply();
    }

    public static void setTcknUser(boolean tcknUser) {
        prefs.edit().putBoolean(KEY_TCKN_USER, tcknUser).apply();
    }
}
