/*
 * Result declares no fields, so only the inherited base fields and the presence of Result are
 * read.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class HopiRemoveCampaignResponse extends BaseResponse{

	@SerializedName("Result")
	public result Result;

	public class result{

	}
}
