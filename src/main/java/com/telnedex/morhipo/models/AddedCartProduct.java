/*
 * Plain Gson-mapped record of one product's pricing, stock, campaign, merchant and model details,
 * with no behavior of its own; each field is filled from the JSON key named in its annotation.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.response.productDetail;

import java.util.ArrayList;

public class AddedCartProduct {

    @SerializedName("Brand")
    public String Brand;

    @SerializedName("DiscountRate")
    public Integer DiscountRate;

    @SerializedName("DiscountPrice")
    public Float DiscountPrice;

    @SerializedName("ImageUrl")
    public String ImageUrl;

    @SerializedName("StickerPrice")
    public Float StickerPrice;

    @SerializedName("CurrentBarcode")
    public String CurrentBarcode;

    @SerializedName("ProductID")
    public String ProductID;

    /**
     * The Java name differs in case from the key "ListingID"; Gson matches on the annotation, so
     * renaming the field does not change the JSON key.
     */
    @SerializedName("ListingID")
    public String listingId;

    @SerializedName("ProductStocks")
    public ArrayList<productDetail.ProductStock> ProductStocks;

    @SerializedName("CampaignThemeName")
    public String CampaignThemeName;

    @SerializedName("PSCampaignID")
    public Integer PSCampaignID;

    @SerializedName("PriceCur")
    public String PriceCur;

    @SerializedName("VariantID")
    public String VariantID;

    @SerializedName("AgeGroup")
    public String AgeGroup;

    @SerializedName("BadgeBands")
    public Product.BadgeBands badgeBands;

    @SerializedName("ModelName")
    public String ModelName;

    /**
     * Primitive int, so a missing key leaves 0 rather than null, unlike PSCampaignID, which is an
     * Integer.
     */
    @SerializedName("CampaignID")
    public int CampaignID;

    @SerializedName("MerchantCode")
    public String MerchantCode;

    @SerializedName("MerchantName")
    public String MerchantName;

    /**
     * This key is lower camel case, unlike the others; a missing key leaves the primitive at
     * false.
     */
    @SerializedName("isForCampaign")
    public boolean isForCampaign;

    @SerializedName("ModelProperties")
    public ArrayList<productDetail.ProductProperty> ModelProperties;

    @SerializedName("ColorSizeInfo")
    public ColorSizeInfo colorSizeInfo;
}
