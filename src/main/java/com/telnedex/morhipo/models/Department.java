/*
 * Gson model of a department tree that is also Serializable. InnerItems nests child departments of
 * the same type, and StoryItems lists story banners whose redirect target is described by
 * UIRedirectTypeKeyValue.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class Department implements Serializable {
    @SerializedName("DepartmentId")
    public int DepartmentId;

    @SerializedName("DepartmentName")
    public String DepartmentName;

    @SerializedName("ImageUrl")
    public String ImageUrl;

    @SerializedName("InnerItems")
    public ArrayList<Department> InnerItems;

    @SerializedName("StoryItems")
    public ArrayList<StoryItems> StoryItems;

    @SerializedName("CategoryId")
    public int CategoryId;

    /**
     * A non-static inner class, so serializing an item also writes its enclosing Department; that
     * works because both implement Serializable.
     */
    public class StoryItems implements Serializable {
        @SerializedName("CampaignID")
        public int CampaignID;

        @SerializedName("StoryBannerImage")
        public String StoryBannerImage;

        @SerializedName("UIRedirectType")
        public String UIRedirectType;

        @SerializedName("UIRedirectTypeKeyValue")
        public UIRedirectTypeKeyValue UIRedirectTypeKeyValue;
    }

    /**
     * Redirect identifiers arrive here as strings, while the outer DepartmentId and CategoryId are
     * ints.
     */
    public class UIRedirectTypeKeyValue implements Serializable {
        @SerializedName("CustomUrl")
        public String CustomUrl;

        @SerializedName("DepartmentId")
        public String DepartmentId;

        @SerializedName("CategoryId")
        public String CategoryId;

        @SerializedName("BrandId")
        public String BrandId;

        @SerializedName("BrandName")
        public String BrandName;

        @SerializedName("Extra")
        public String Extra;
    }

}
