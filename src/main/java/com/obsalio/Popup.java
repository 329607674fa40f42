package com.obsalio;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A popup push, kept by StateManager until it is presented or expires.
 */
class Popup {

    @SerializedName("id")
    private String id;

    @SerializedName("instanceId")
    private String instanceId;

    @SerializedName("action")
    private JsonObject action;

    @SerializedName("expirationTime")
    private Long expirationTime;

    Popup(String id, String instanceId, JsonObject action, Long expirationTime) {
        this.id = id;
        this.instanceId = instanceId;
        this.action = action;
        this.expirationTime = expirationTime;
    }

    String getId() {
        return id;
    }

    String getInstanceId() {
        return instanceId;
    }

    JsonObject getAction() {
        return action;
    }

    /**
     * A popup without an expiration time never expires.
     */
    boolean isExpired() {
        return expirationTime != null && expirationTime < System.currentTimeMillis();
    }

    /**
     * True when the action's "tprms" holds "POH" as the string "true", the same way "COC" is read
     * by the web view activities.
     */
    boolean canPopupOnHome() {
        if (action == null) {
            return false;
        }
        JsonObject params = action.getAsJsonObject("tprms");
        if (params == null) {
            return false;
        }
        JsonElement popupOnHome = params.get("POH");
        return popupOnHome != null && popupOnHome.getAsString().equals("true");
    }
}
