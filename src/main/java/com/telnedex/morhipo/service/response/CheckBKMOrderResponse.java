/*
 * Maps a reply whose Result holds a single OrderCode string, which is null when the key is absent.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class CheckBKMOrderResponse extends BaseResponse {
    @SerializedName("Result")
    public result Result;

    public class result {
        @SerializedName("OrderCode")
        public String OrderCode;
    }
}
