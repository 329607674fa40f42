/*
 * Result is bound here as a plain string rather than as an object.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetRecommendedShopkrowdResponse extends BaseResponse {

	@SerializedName("Result")
	public String Result;
}
