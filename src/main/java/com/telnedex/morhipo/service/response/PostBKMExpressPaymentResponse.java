/*
 * Result embeds a whole GetOrderSummaryResponse, so the summary is read as
 * result.OrderSummaryResult.Result.OrderSummary.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class PostBKMExpressPaymentResponse extends BaseResponse {

	@SerializedName("Result")
	public Result result;

	public class Result{

		@SerializedName("OrderSummaryResult")
		public GetOrderSummaryResponse OrderSummaryResult;

	}

}
