/*
 * Gson maps this click-and-collect cities reply, with the city list nested inside the JSON
 * "Result" object.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.ClickAndCollectCity;

import java.util.ArrayList;

public class GetClickAndCollectCitiesResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		/**
		 * Left null, not empty, when the payload lacks this key.
		 */
		@SerializedName("ClickAndCollectCities")
		public ArrayList<ClickAndCollectCity> ClickAndCollectCities;

	}

}
