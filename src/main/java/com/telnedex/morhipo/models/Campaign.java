/*
 * Gson-mapped campaign record with dates, texts, related departments and a redirect target, plus
 * two fields without annotations.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;

public class Campaign {
    /**
     * The key is "CampaignId" while the field is CampaignID; the annotation decides the mapping.
     */
    @SerializedName("CampaignId")
    public int CampaignID;
    @SerializedName("CampaignName")
    public String CampaignName;
    @SerializedName("BeginDate")
    public Date BeginDate;
    @SerializedName("EndDate")
    public Date EndDate;
    @SerializedName("Description")
    public String Description;
    @SerializedName("DiscountText")
    public String DiscountText;

    @SerializedName("MerchantCode")
    public String MerchantCode;
    @SerializedName("RelatedDepartments")
    public ArrayList<RelatedDepartment> RelatedDepartments;

    @SerializedName("UIRedirectType")
    public String UIRedirectType;
    @SerializedName("UIRedirectTypeKeyValue")
    public UIRedirectTypeKeyValue uiRedirectTypeKeyValue;

    /**
     * Without annotations, Gson maps these two by their own names, "Index" and "Banner".
     */
    public int Index;
    public String Banner;

    /**
     * Non-static inner class, so each instance carries a reference to its enclosing Campaign; all
     * ids here are kept as strings.
     */
    public class UIRedirectTypeKeyValue {
        @SerializedName("DepartmentId")
        public String DepartmentId;
        @SerializedName("BrandId")
        public String BrandId;
        @SerializedName("CustomUrl")
        public String CustomUrl;
        @SerializedName("CategoryId")
        public String CategoryId;
        @SerializedName("BrandName")
        public String BrandName;
    }
}
