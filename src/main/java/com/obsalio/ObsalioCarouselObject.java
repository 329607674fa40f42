/*
 * Holds one item read by Gson from a push payload, with the short JSON keys mapped to fields.
 * Values are only read through the getters, and a field stays null when its key is missing.
 */
package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

/**
 * One item of a slider, carousel or product discovery push.
 */
public class ObsalioCarouselObject {

    @SerializedName("id")
    private String id;

    /**
     * The item's action is kept as raw JSON and is not parsed here.
     */
    @SerializedName("act")
    private JsonObject action;

    @SerializedName("pic")
    private String picturePath;

    @SerializedName("cT")
    private String contextTitle;

    @SerializedName("cX")
    private String contextText;

    @SerializedName("bt")
    private String buttonText;

    /**
     * Kept as the string from the payload, with no parsing into a color.
     */
    @SerializedName("bbc")
    private String buttonBackgroundColor;

    public String getId() {
        return id;
    }

    public JsonObject getAction() {
        return action;
    }

    public String getPicturePath() {
        return picturePath;
    }

    public String getContextTitle() {
        return contextTitle;
    }

    public String getContextText() {
        return contextText;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getButtonBackgroundColor() {
        return buttonBackgroundColor;
    }
}
