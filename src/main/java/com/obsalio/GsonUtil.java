package com.obsalio;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Modifier;

/**
 * The two Gson setups of the SDK.
 */
final class GsonUtil {

    private GsonUtil() {
    }

    /**
     * For request bodies and messages: transient fields, such as the storage id, are left out.
     */
    static Gson gson() {
        return new GsonBuilder().create();
    }

    /**
     * For the offline store: only static fields are left out, so an object is stored whole.
     */
    static Gson gsonForStorage() {
        return new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();
    }
}
