/*
 * One notification button as read by Gson: its id, its label and the action object under "act".
 * The notification helper uses the title as the button text.
 */
package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * A button of a push.
 */
public class ObsalioInteractiveAction {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String actionTitle;

    @SerializedName("act")
    private JsonObject action;

    public String getId() {
        return id;
    }

    public String getActionTitle() {
        return actionTitle;
    }

    public JsonObject getAction() {
        return action;
    }
}
