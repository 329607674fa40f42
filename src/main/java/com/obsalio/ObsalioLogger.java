package com.obsalio;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Debug logger of the SDK.
 */
class ObsalioLogger {

    private static final String TAG = "Obsalio";

    void d(String message) {
        Log.d(TAG, message);
    }

    void d(String format, Object... args) {
        Log.d(TAG, String.format(format, args));
    }

    /**
     * Logs a JSON string indented; a string that is not a JSON object is logged as it is.
     */
    void json(String json) {
        if (json == null) {
            return;
        }
        try {
            Log.d(TAG, new JSONObject(json).toString(2));
        } catch (JSONException e) {
            Log.d(TAG, json);
        }
    }
}
