/*
 * Holds one product image entry from JSON, plus an isCheck flag that starts false.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class ProductImage {

    @SerializedName("ID")
    public String ID;

    @SerializedName("MediaSizeID")
    public Integer MediaSizeID;

    @SerializedName("MediaPath")
    public String MediaPath;

    public Boolean isCheck = false;
}
