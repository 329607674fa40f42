/*
 * Maps a reply whose Result reads the integer keys CampaignId and ProductId into CampaignID and
 * ProductID; a missing key leaves 0.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class BarcodeResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;

    public class result {
        @SerializedName("CampaignId")
        public int CampaignID;
        @SerializedName("ProductId")
        public int ProductID;
    }
}
