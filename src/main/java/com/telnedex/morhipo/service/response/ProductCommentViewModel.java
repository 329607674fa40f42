/*
 * Gson model for one product's comment state; its fields are boxed, so a missing key leaves null
 * rather than 0 or false.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class ProductCommentViewModel extends BaseResponse {

    @SerializedName("ProductID")
    public Integer productID;

    @SerializedName("IsCommented")
    public Boolean isCommented;

    @SerializedName("UserName")
    public String userName;
}
