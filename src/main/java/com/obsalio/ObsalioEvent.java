package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * An event sent to the server: a code, the time it happened and its own values. All fields live
 * here, so an event read back from the offline store keeps them whatever subclass it had.
 */
class ObsalioEvent {

    @SerializedName("code")
    private String code;

    @SerializedName("timestamp")
    private long timestamp;

    @SerializedName("data")
    private JsonObject data;

    ObsalioEvent(String code) {
        this.code = code;
        this.timestamp = System.currentTimeMillis();
        this.data = new JsonObject();
    }

    /**
     * A null value is not added.
     */
    final void put(String key, String value) {
        if (value != null) {
            data.addProperty(key, value);
        }
    }

    final void put(String key, Number value) {
        if (value != null) {
            data.addProperty(key, value);
        }
    }

    String getCode() {
        return code;
    }
}
