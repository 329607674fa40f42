/*
 * Gson model for a signed-in user's profile, loyalty standing, and order and basket counts, with
 * its dates read through DotNetDate2.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

public class UserInfo {

    @SerializedName("UserID")
    public Integer UserID;

    @SerializedName("UserGUID")
    public String UserGUID;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Surname")
    public String Surname;

    @SerializedName("Gender")
    public String Gender;

    @SerializedName("BirthDate")
    public DotNetDate2 BirthDate;

    @SerializedName("CreateDate")
    public DotNetDate2 CreateDate;

    /**
     * The key is spelled Isloyal. The field is primitive, so an absent key reads as false, and the
     * int and float fields below likewise default to 0.
     */
    @SerializedName("Isloyal")
    public boolean Isloyal;

    @SerializedName("LoyaltyStatus")
    public int LoyaltyStatus;

    @SerializedName("LoyaltyShoppingStatus")
    public int LoyaltyShoppingStatus;

    @SerializedName("Tier")
    public int Tier;

    @SerializedName("LoyaltyPointsNeededForNextTier")
    public float LoyaltyPointsNeededForNextTier;

    @SerializedName("TotalOrderCount")
    public int TotalOrderCount;

    @SerializedName("BasketCount")
    public int BasketCount;

    /**
     * Age arrives as text, not as a number.
     */
    @SerializedName("Age")
    public String age;
}
