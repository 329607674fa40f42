/*
 * Gson model for the remove-gift-card reply; Result maps to an empty class, so only its presence
 * is read.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class RemoveGiftCardResponse extends BaseResponse {

    @SerializedName("Result")
    public result Result;

    public class result{
    }
}
