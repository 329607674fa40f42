/*
 * Gson maps this reply, but its "Result" class declares no fields, so keys inside it are dropped
 * on parsing.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetDiscountDepartmentListResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

	}

}
