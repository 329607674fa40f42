/*
 * Gson model of a city read from a Key/Value JSON pair: Key becomes the city ID and Value its
 * name.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class ClickAndCollectCity {
    @SerializedName("Key")
    public Integer cityID;
    @SerializedName("Value")
    public String cityName;
}
