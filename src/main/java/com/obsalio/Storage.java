/*
 * Declares typed reads that take a default for missing keys, typed writes, and removal by key;
 * SharedPreferencesStorage implements it.
 */
package com.obsalio;

/**
 * Key-value store for the SDK state.
 */
interface Storage {

    String getString(String key, String defaultValue);

    void putString(String key, String value);

    int getInt(String key, int defaultValue);

    void putInt(String key, int value);

    boolean getBoolean(String key, boolean defaultValue);

    void putBoolean(String key, boolean value);

    void remove(String key);
}
