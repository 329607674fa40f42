/*
 * Gson model of a slider entry with a title and a department ID that defaults to an empty string.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class SliderItem {

    @SerializedName("DepartmentId")
    public String DepartmentId = "";
    @SerializedName("Title")
    public String Title;

}
