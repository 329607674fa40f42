/*
 * Implements Storage on one private SharedPreferences file, so every key the SDK stores shares
 * that file. Reads return the given default when a key is absent. Each write opens its own editor
 * and commits it with apply, which updates memory at once and saves to disk in the background.
 */
package com.obsalio;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Storage kept in the SDK's own shared preferences file.
 */
class SharedPreferencesStorage implements Storage {

    private static final String PREFERENCES_NAME = "obsalio_storage";

    private final SharedPreferences preferences;

    SharedPreferencesStorage(Context context) {
        // MODE_PRIVATE keeps the file readable only by this app.
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @Override
    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    @Override
    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    @Override
    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    @Override
    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    @Override
    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    @Override
    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    @Override
    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
