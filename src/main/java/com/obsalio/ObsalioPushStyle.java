/*
 * Appearance of a push notification as parsed by Gson: texts, image paths, banner parts, text
 * color and size, and carousel items. Absent strings stay null, while the style number and the
 * font size read as 0. Each field is bound to one short JSON key, so renaming a Java field is
 * harmless, but changing a key stops the matching value from being read.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * How a push notification looks.
 */
public class ObsalioPushStyle {

    /**
     * An absent "st" reads as 0, which selects the big text style.
     */
    @SerializedName("st")
    private int pushStyle;

    /**
     * When this is null or empty, the notification helper uses the app label instead.
     */
    @SerializedName("cT")
    private String contentTitle;

    @SerializedName("cX")
    private String contentText;

    @SerializedName("bcT")
    private String bigContentTitle;

    @SerializedName("bcX")
    private String bigContentText;

    /**
     * Set as the notification's sub text only when it is not empty.
     */
    @SerializedName("sT")
    private String subText;

    @SerializedName("bp")
    private String bigPicturePath;

    @SerializedName("li")
    private String largeIconPath;

    /**
     * This is a resource name, not a path, and it is resolved through ObsalioUtils.getSmallIconId.
     */
    @SerializedName("si")
    private String smallIconName;

    @SerializedName("bgi")
    private String backgroundImagePath;

    @SerializedName("lbi")
    private String leftBannerImagePath;

    @SerializedName("rbi")
    private String rightBannerImagePath;

    @SerializedName("mbi")
    private String middleBannerImagePath;

    @SerializedName("bt")
    private String bannerText;

    @SerializedName("tc")
    private String textColor;

    @SerializedName("tfs")
    private float textFontSize;

    /**
     * Null when the payload has no "cs" list.
     */
    @SerializedName("cs")
    private List<ObsalioCarouselObject> carouselObjects;

    /**
     * 0: big text, 1: big picture, 2: slider, 3: carousel, 4: product discovery, 5: banner.
     */
    public int getPushStyle() {
        return pushStyle;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentText() {
        return contentText;
    }

    public String getBigContentTitle() {
        return bigContentTitle;
    }

    public String getBigContentText() {
        return bigContentText;
    }

    public String getSubText() {
        return subText;
    }

    public String getBigPicturePath() {
        return bigPicturePath;
    }

    public String getLargeIconPath() {
        return largeIconPath;
    }

    /**
     * Name of a drawable of the app; the app icon is used when it is missing.
     */
    public String getSmallIconName() {
        return smallIconName;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public String getLeftBannerImagePath() {
        return leftBannerImagePath;
    }

    public String getRightBannerImagePath() {
        return rightBannerImagePath;
    }

    public String getMiddleBannerImagePath() {
        return middleBannerImagePath;
    }

    public String getBannerText() {
        return bannerText;
    }

    public String getTextColor() {
        return textColor;
    }

    /**
     * 0 means unset.
     */
    public float getTextFontSize() {
        return textFontSize;
    }

    public List<ObsalioCarouselObject> getCarouselObjects() {
        return carouselObjects;
    }
}
