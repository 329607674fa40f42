/*
 * Describes the JSON for the Hopi login call. Result.hopiInfoModel carries a token, two boxed
 * amounts that stay null when absent, a text for the no-campaign case and a list of HopiCampaign
 * entries.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.HopiCampaign;

import java.util.ArrayList;

public class HopiLoginResponse extends BaseResponse{

	@SerializedName("Result")
	public result Result;

	public class result{
		@SerializedName("HopiInfoModel")
		public HopiInfoModel hopiInfoModel;

		public class HopiInfoModel{
			@SerializedName("HopiToken")
			public String HopiToken;

			@SerializedName("HopiParacikAmount")
			public Float HopiParacikAmount;

			@SerializedName("CompanyGiftAmount")
			public Float CompanyGiftAmount;

			@SerializedName("HopiWithoutCampaignText")
			public String HopiWithoutCampaignText;

			@SerializedName("HopiCampaigns")
			public ArrayList<HopiCampaign> HopiCampaigns;
		}
	}

}
