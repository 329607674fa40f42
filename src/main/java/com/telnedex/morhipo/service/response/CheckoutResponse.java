/*
 * Maps a checkout reply whose Result holds two strings, HopiPaymentID and OrderCode, each null if
 * its key is absent.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class CheckoutResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;

    public class result {
        @SerializedName("HopiPaymentID")
        public String HopiPaymentID;

        @SerializedName("OrderCode")
        public String OrderCode;
    }
}
