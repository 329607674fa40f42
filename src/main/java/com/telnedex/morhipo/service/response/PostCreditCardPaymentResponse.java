/*
 * Result wraps a full GetOrderSummaryResponse, so code reaches the summary through
 * result.OrderSummaryResult.Result.OrderSummary.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class PostCreditCardPaymentResponse extends BaseResponse {

	@SerializedName("Result")
	public Result result;

	public class Result{

		@SerializedName("OrderSummaryResult")
		public GetOrderSummaryResponse OrderSummaryResult;

	}

}
