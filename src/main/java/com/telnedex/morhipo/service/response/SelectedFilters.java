/*
 * Gson model for the filter choices applied to a search: fast delivery, stock, campaign, price
 * range, sort, search text and id lists for collections, gender, size, colour and brand.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SelectedFilters {

    @SerializedName("FastDelivery")
    public int FastDelivery;

    /**
     * Initialised to false, so it stays false when the key is absent, whereas PriceLower and
     * PriceUpper stay null.
     */
    @SerializedName("InStockOnly")
    public Boolean InStockOnly = false;

    @SerializedName("CampaignID")
    public int CampaignID;

    @SerializedName("Collections")
    public ArrayList<Integer> Collections;

    @SerializedName("Gender")
    public ArrayList<Integer> Gender;

    @SerializedName("MerchantCode")
    public String MerchantCode;

    @SerializedName("PriceLower")
    public Integer PriceLower;

    @SerializedName("PriceUpper")
    public Integer PriceUpper;

    @SerializedName("SearchExpression")
    public String SearchExpression;

    @SerializedName("Size")
    public ArrayList<Integer> Size;

    @SerializedName("SortExpression")
    public int SortExpression;

    @SerializedName("Color")
    public ArrayList<Integer> Color;

    @SerializedName("Brand")
    public ArrayList<Integer> Brand;

}
