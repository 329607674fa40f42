/*
 * Holds one search filter value from JSON with its count, plus isSelected, starting false, and
 * isAvailable, starting true.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class SearchFilter  {

    @SerializedName("ID")
    public String ID;

    @SerializedName("Value")
    public String Value;

    @SerializedName("Count")
    public Integer Count;

    public Boolean isSelected = false;
    public Boolean isAvailable = true;
}
