/*
 * One push as parsed by Gson from its JSON, with the server's short keys mapped to readable
 * fields. The style and the button list are nested types filled in the same pass. Missing keys
 * leave object fields null and numbers or flags at zero or false.
 */
package com.obsalio;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A push as read from the "_nm" value of its bundle.
 */
public class ObsalioPushObject {

    @SerializedName("pid")
    private String pushId;

    @SerializedName("pinst")
    private String pushInstanceId;

    /**
     * This is a primitive, so an absent "pty" reads as 0, which matches none of the listed types.
     */
    @SerializedName("pty")
    private int pushType;

    @SerializedName("so")
    private boolean showOnce;

    @SerializedName("dr")
    private boolean deliveryRequested;

    @SerializedName("acv")
    private int appConfigVersion;

    @SerializedName("act")
    private JsonObject pushAction;

    /**
     * This is a boxed Long, so an absent value stays null instead of becoming 0.
     */
    @SerializedName("pexp")
    private Long popupExpirationTime;

    @SerializedName("iam")
    private JsonObject inAppMessageAction;

    @SerializedName("sty")
    private ObsalioPushStyle pushStyle;

    /**
     * Null when the push has no buttons. The notification helper and the receiver both check for
     * null before indexing into it.
     */
    @SerializedName("ia")
    private List<ObsalioInteractiveAction> interactiveActions;

    public String getPushId() {
        return pushId;
    }

    public String getPushInstanceId() {
        return pushInstanceId;
    }

    /**
     * 1 and 2: notification, 3: popup, 6: silent, 8: config, 10: in-app message.
     */
    public int getPushType() {
        return pushType;
    }

    public boolean isShowOnce() {
        return showOnce;
    }

    public boolean isDeliveryRequested() {
        return deliveryRequested;
    }

    public int getAppConfigVersion() {
        return appConfigVersion;
    }

    public JsonObject getPushAction() {
        return pushAction;
    }

    /**
     * Epoch milliseconds after which a stored popup or in-app message is dropped; null if it never expires.
     */
    public Long getPopupExpirationTime() {
        return popupExpirationTime;
    }

    public JsonObject getInAppMessageAction() {
        return inAppMessageAction;
    }

    public ObsalioPushStyle getPushStyle() {
        return pushStyle;
    }

    public List<ObsalioInteractiveAction> getInteractiveActions() {
        return interactiveActions;
    }
}
