/*
 * Gson maps this district list reply; callers reach the districts through Result.DistrictList
 * after checking Result for null.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetDistrictsResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		/**
		 * Null when the key is absent.
		 */
		@SerializedName("DistrictList")
		public ArrayList<com.telnedex.morhipo.models.District> DistrictList;

	}

}
