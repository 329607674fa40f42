/*
 * Maps a reply whose Result carries one OrderCode string, which is null when that key is absent.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class CheckoutPayPalResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
        @SerializedName("OrderCode")
        public String OrderCode;
    }
}
