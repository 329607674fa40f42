/*
 * Gson-mapped pair of a bonus type string and a nullable float amount.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class Bonus {

    @SerializedName("Type")
    public String Type;
    @SerializedName("Amount")
    public Float Amount;

}
