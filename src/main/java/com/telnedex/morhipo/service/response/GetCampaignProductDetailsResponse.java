/*
 * Maps a reply whose Result reads the key CampaignProductDetail into the field ProductDetail, of
 * type productDetail.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCampaignProductDetailsResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
       @SerializedName("CampaignProductDetail")
       public productDetail ProductDetail;
    }
}
