/*
 * Gson maps this favorites reply, with the favorite products and a media path under "Result".
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.FavoriteProduct;

import java.util.ArrayList;

public class GetFavoritesResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		@SerializedName("FavoriteList")
		public ArrayList<FavoriteProduct> FavoriteList;
		/**
		 * Sits beside the list once rather than inside each product entry.
		 */
		@SerializedName("PreMediaPath")
		public String PreMediaPath;

	}

}
