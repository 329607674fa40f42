/*
 * Holds one order line as Gson binds it: names, merchant, images, price, quantity, status, colour,
 * size and brand. It does not extend BaseResponse and has no Result wrapper, so it appears nested
 * inside other response types.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class LineItem{


    @SerializedName("OrderProductID")
    public String OrderProductID;

    @SerializedName("MerchantName")
    public String MerchantName;

    @SerializedName("ProductImage")
    public String ProductImage;

    @SerializedName("IsCancelled")
    public boolean IsCancelled;

    @SerializedName("Status")
    public String Status;

    @SerializedName("SalesPrice")
    public Float SalesPrice;

    @SerializedName("ProductName")
    public String ProductName;

    @SerializedName("ProductBigImage")
    public String ProductBigImage;

    @SerializedName("Quantity")
    public int Quantity;

    @SerializedName("TotalUnitPrice")
    public Float TotalUnitPrice;

    @SerializedName("ProductIntegrationCode")
    public String ProductIntegrationCode;

    @SerializedName("Name")
    public String Name;

    @SerializedName("Color")
    public String Color;

    @SerializedName("Size")
    public String Size;

    @SerializedName("Brand")
    public String Brand;

    @SerializedName("ExternalBasketItem")
    public boolean ExternalBasketItem;

    @SerializedName("IsExternal")
    public boolean IsExternal;

    public GetOrderDetailResponse.ReturnReason selectedReason;

    public int selectedQuantity;

    public boolean isSelected = false;


}
