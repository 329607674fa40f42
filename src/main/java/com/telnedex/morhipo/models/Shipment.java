/*
 * Gson model of a shipping price and its currency symbol.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class Shipment {

    @SerializedName("Price")
    public float Price;

    @SerializedName("CurrencySymbol")
    public String CurrencySymbol;
}
