/*
 * Gson model of one delivery: shipping address and consignee, cargo date and partner details,
 * tracking data, and the delivered line items.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.response.LineItem;

import java.util.ArrayList;

public class DeliveryDetail {
    /**
     * The line items arrive as an object holding a LineItems array, not as a bare array, hence the
     * Items wrapper.
     */
    @SerializedName("Items")
    public Items items;
    @SerializedName("AddressName")
    public String AddressName;
    @SerializedName("AddressLine1")
    public String AddressLine1;
    @SerializedName("AddressLine2")
    public String AddressLine2;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("CountyName")
    public String CountyName;
    @SerializedName("ConsigneeName")
    public String ConsigneeName;
    @SerializedName("CargoDate")
    public String CargoDate;
    @SerializedName("CargoDateText")
    public String CargoDateText;
    @SerializedName("CargoPartner")
    public String CargoPartner;
    @SerializedName("TrackingCode")
    public String TrackingCode;
    @SerializedName("WhereIsMyCargoLink")
    public String WhereIsMyCargoLink;
    /**
     * Primitive booleans, so an absent key reads as false.
     */
    @SerializedName("ShippingPackageIsReady")
    public boolean ShippingPackageIsReady;
    @SerializedName("IsExternal")
    public boolean IsExternal;
    public class Items{
        @SerializedName("LineItems")
        public ArrayList<LineItem> lineItems;
    }
}
