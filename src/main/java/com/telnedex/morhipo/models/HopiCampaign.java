/*
 * Gson model of a Hopi campaign with its limit, multiplier, code and a flag marking whether it is
 * the selected one.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class HopiCampaign {
    @SerializedName("CampaignID")
    public Integer CampaignID;
    @SerializedName("Name")
    public String Name;
    @SerializedName("Description")
    public String Description;
    @SerializedName("HopiCampaignLimit")
    public Float HopiCampaignLimit;
    @SerializedName("HopiCampaignMultiplier")
    public Float HopiCampaignMultiplier;
    @SerializedName("HopiCampaignCode")
    public String HopiCampaignCode;
    /**
     * Primitive boolean, so a missing SelectedCampaign key leaves it false.
     */
    @SerializedName("SelectedCampaign")
    public boolean selectedCampaign;
}
