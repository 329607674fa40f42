/*
 * Gson model of a favorited product with price, discount, stock, cargo and media fields. The
 * constructor copies only the five identifying fields from a Product and leaves prices, stock
 * flags and paths null.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class FavoriteProduct {
    @SerializedName("ProductID")
    public String ProductID;

    @SerializedName("VariantID")
    public String VariantID;

    @SerializedName("ModelID")
    public String ModelID;

    @SerializedName("ModelName")
    public String ModelName;

    @SerializedName("Brand")
    public String Brand;

    @SerializedName("Quantity")
    public Integer quantity;

    @SerializedName("PriceCur")
    public String PriceCur;

    @SerializedName("SalePrice")
    public Float SalePrice;

    @SerializedName("RetailPrice")
    public Float RetailPrice;

    @SerializedName("DiscountRate")
    public Integer DiscountRate;

    @SerializedName("MediaPath")
    public String MediaPath;

    /**
     * No SerializedName, so Gson maps it by the field name itself; the constructor does not set
     * it.
     */
    public String PreMediaPath;

    /**
     * The JSON key ProductDetailUrl lands in ProductUrl.
     */
    @SerializedName("ProductDetailUrl")
    public String ProductUrl;

    @SerializedName("IsInStock")
    public Boolean IsInStock;

    @SerializedName("HasStock")
    public Boolean HasStock;

    @SerializedName("IsQuickCargo")
    public Boolean IsQuickCargo;

    public FavoriteProduct(Product p)
    {
        ProductID = p.ProductID;
        VariantID = p.VariantID;
        ModelID = p.ModelID;
        ModelName = p.ModelName;
        Brand = p.Brand;

    }

}
