/*
 * Maps a reply whose Result holds CampaignID, ProductID and Title, all as strings, unlike the
 * integer ids in BarcodeResponse.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetAppStartPopupResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result {
        @SerializedName("CampaignID")
        public String CampaignID;

        @SerializedName("ProductID")
        public String ProductID;

        @SerializedName("Title")
        public String Title;
    }

}
