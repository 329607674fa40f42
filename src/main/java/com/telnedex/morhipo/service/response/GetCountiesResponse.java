/*
 * Gson maps this county list reply; callers reach the counties through Result.CountyList after
 * checking Result for null.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCountiesResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		/**
		 * Null when the key is absent.
		 */
		@SerializedName("CountyList")
		public ArrayList<com.telnedex.morhipo.models.County> CountyList;

	}

}
