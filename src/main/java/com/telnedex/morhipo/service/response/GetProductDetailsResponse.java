/*
 * Describes the JSON for a product-detail call, whose Result wraps a single productDetail object.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetProductDetailsResponse extends BaseResponse {
	
	@SerializedName("Result")
	public result Result;
	
	public class result{
		@SerializedName("ProductDetail")
		public productDetail ProductDetail;
	}
	
}
