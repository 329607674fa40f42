package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * The in-app message as the app's ObsalioInAppMessageBroadcastReceiver gets it, read from the
 * JSON of InAppMessage.
 */
public class ObsalioInAppMessage {

    @SerializedName("id")
    private String id;

    @SerializedName("instanceId")
    private String instanceId;

    @SerializedName("title")
    private String title;

    @SerializedName("text")
    private String text;

    public String getId() {
        return id;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }
}
