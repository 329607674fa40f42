/*
 * Gson model for a GarantiPay payment reply whose Result object carries the order summary under
 * the OrderSummaryResult key.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class PostGarantiPayPaymentResponse extends BaseResponse {


    public class Result {

        @SerializedName("OrderSummaryResult")
        public GetOrderSummaryResponse OrderSummaryResult;
    }

    @SerializedName("Result")
    public Result result;
}
