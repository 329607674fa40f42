/*
 * Maps a reply whose Result holds a single Token string, which is null when the reply has no such
 * key.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class CheckoutBKMResponse extends BaseResponse {
    @SerializedName("Result")
	public result Result;

    public class result {
        @SerializedName("Token")
        public String Token;
    }
}
