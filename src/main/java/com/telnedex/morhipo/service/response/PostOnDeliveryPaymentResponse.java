/*
 * Gson model for a cash-on-delivery payment reply whose Result key is read with the credit-card
 * payment Result shape.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class PostOnDeliveryPaymentResponse extends BaseResponse {

    @SerializedName("Result")
    public PostCreditCardPaymentResponse.Result result;

    public class Result {
    }

}
