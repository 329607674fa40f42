/*
 * Gson response model whose Result object declares no fields, so any data it carries comes from
 * BaseResponse.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.response.BaseResponse;

public class CheckPayPalReferenceIDResponse extends BaseResponse {
    public class result {
    }

    @SerializedName("Result")
    public result Result;
}
