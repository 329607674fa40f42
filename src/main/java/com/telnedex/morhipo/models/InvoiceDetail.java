/*
 * Gson model of an invoice address: two address lines plus city and county names.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class InvoiceDetail {
    @SerializedName("AddressLine1")
    public String AddressLine1;
    @SerializedName("AddressLine2")
    public String AddressLine2;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("CountyName")
    public String CountyName;
}
