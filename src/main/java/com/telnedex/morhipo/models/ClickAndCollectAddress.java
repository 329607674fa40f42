package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

/**
 * One click-and-collect store from Order/ClickAndCollectAddresses. Code identifies the store and is
 * what the order keeps as clickAndCollectStoreCode.
 */
public class ClickAndCollectAddress {
    @SerializedName("Code")
    public String Code;
    @SerializedName("DisplayName")
    public String DisplayName;
    @SerializedName("AddressLine1")
    public String AddressLine1;
    @SerializedName("AddressLine2")
    public String AddressLine2;
    @SerializedName("District")
    public String District;
    @SerializedName("City")
    public String City;
}
