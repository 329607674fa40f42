/*
 * Holds one customer review of a product as Gson maps it from JSON: rating, comment text, reviewer
 * details and a creation date read through DotNetDate2. Lists of these are attached to Product by
 * updateWithProductDetailResponse.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.helpers.DotNetDate2;

public class ProductComment {
    @SerializedName("UserName")
    public String UserName;
    @SerializedName("ProductRate")
    public Float ProductRate;
    @SerializedName("Purchased")
    public Boolean Purchased;
    @SerializedName("ShowName")
    public Boolean ShowName;
    @SerializedName("CityName")
    public String CityName;
    @SerializedName("Gender")
    public String Gender;
    @SerializedName("Age")
    public Integer Age;
    @SerializedName("Comment")
    public String Comment;
    @SerializedName("CreateDate")
    public DotNetDate2 CreateDate;
}
