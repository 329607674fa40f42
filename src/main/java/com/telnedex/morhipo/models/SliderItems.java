/*
 * Gson model of a slider banner: a banner string, the list of department IDs it covers and a
 * redirect URL.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SliderItems {

    @SerializedName("Banner")
    public String Banner;
    @SerializedName("Departments")
    public ArrayList<Integer> Departments;
    @SerializedName("RedirectUrl")
    public String RedirectUrl;
}
