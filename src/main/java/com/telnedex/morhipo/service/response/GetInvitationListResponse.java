/*
 * Gson maps this reply, but its "Result" class declares no fields, so keys inside it are dropped
 * on parsing.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetInvitationListResponse extends BaseResponse {

	@SerializedName("Result")
	public Result result;

	public class Result {

	}
}
