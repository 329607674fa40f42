/*
 * Gson maps this click-and-collect stores reply, with the store list nested under the JSON
 * "Result" object.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.ClickAndCollectAddress;

import java.util.ArrayList;

public class GetClickAndCollectStoresResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		/**
		 * Left null, not empty, when the payload lacks this key.
		 */
		@SerializedName("ClickAndCollectStores")
		public ArrayList<ClickAndCollectAddress> ClickAndCollectStores;

	}

}
