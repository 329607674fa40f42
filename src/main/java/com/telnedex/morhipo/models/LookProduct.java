/*
 * Gson model of a product shown in a look. Its ProductID is an Integer, and the price keys
 * salePrice and psfPrice are lowercase, unlike the other keys.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class LookProduct {
    @SerializedName("ProductID")
    public Integer ProductID;
    @SerializedName("Brand")
    public String Brand;
    @SerializedName("ModelName")
    public String ModelName;
    @SerializedName("MediaSize1")
    public String MediaSize1;
    @SerializedName("PriceCur")
    public String PriceCur;
    @SerializedName("salePrice")
    public Float salePrice;
    @SerializedName("psfPrice")
    public Float psfPrice;
}
