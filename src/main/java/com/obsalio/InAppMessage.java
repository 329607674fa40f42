/*
 * Holds one in-app message ready for display. The constructor copies the push's id, instance id,
 * action and expiration time, and reads the display values out of the push's in-app message JSON.
 * Gson writes and reads the fields under their SerializedName keys, so renaming a key changes the
 * broadcast format. The getters only hand back the stored values, and isExpired compares the
 * expiration time with the clock.
 */
package com.obsalio;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * An in-app message: the push's in-app message values with the push's id and action. It is sent
 * as JSON in the in-app broadcasts, where ObsalioInAppMessage reads it.
 */
class InAppMessage {

    @SerializedName("id")
    private String id;

    @SerializedName("instanceId")
    private String instanceId;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    @SerializedName("picturePath")
    private String picturePath;

    @SerializedName("textColor")
    private String textColor;

    @SerializedName("backgroundColor")
    private String backgroundColor;

    /**
     * Seconds the message stays on screen.
     */
    @SerializedName("timeToLive")
    private Long timeToLive;

    @SerializedName("action")
    private JsonObject action;

    @SerializedName("expirationTime")
    private Long expirationTime;

    InAppMessage(JsonObject inAppMessageAction, String id, String instanceId, JsonObject action, Long expirationTime) {
        this.id = id;
        this.instanceId = instanceId;
        this.action = action;
        this.expirationTime = expirationTime;
        // Without an in-app message object the display fields stay null; InAppMessageView then
        // uses white and black and leaves out the title, text and picture.
        if (inAppMessageAction != null) {
            title = getString(inAppMessageAction, "title");
            text = getString(inAppMessageAction, "text");
            picturePath = getString(inAppMessageAction, "picturePath");
            textColor = getString(inAppMessageAction, "textColor");
            backgroundColor = getString(inAppMessageAction, "backgroundColor");
            // The time to live is read as a number, not through getString; a value Gson cannot
            // read as a long makes getAsLong throw out of the constructor.
            JsonElement ttl = inAppMessageAction.get("timeToLive");
            timeToLive = ttl == null || ttl.isJsonNull() ? null : ttl.getAsLong();
        }
    }

    /**
     * A missing key and an explicit JSON null both give null; a number comes back in its string
     * form.
     */
    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    String getId() {
        return id;
    }

    String getInstanceId() {
        return instanceId;
    }

    String getTitle() {
        return title;
    }

    String getText() {
        return text;
    }

    String getPicturePath() {
        return picturePath;
    }

    String getTextColor() {
        return textColor;
    }

    String getBackgroundColor() {
        return backgroundColor;
    }

    Long getTimeToLive() {
        return timeToLive;
    }

    JsonObject getAction() {
        return action;
    }

    /**
     * A message without an expiration time never expires.
     */
    boolean isExpired() {
        // The expiration time is compared with System.currentTimeMillis, so it is a millisecond
        // epoch time: 1000 ms past it the message is expired, exactly at it not yet.
        return expirationTime != null && expirationTime < System.currentTimeMillis();
    }
}
