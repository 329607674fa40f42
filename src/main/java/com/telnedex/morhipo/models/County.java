/*
 * Gson model of a county, mapping the JSON keys ID and Name.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class County {
    @SerializedName("ID")
    public Integer ID;
    @SerializedName("Name")
    public String Name;
}
