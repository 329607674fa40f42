/*
 * Gson model for a MasterPass payment reply, where Result holds a token, order code, installment
 * count and amount, plus an order summary whose Data key reuses the credit-card payment response
 * shape.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class PostMasterPassPaymentResponse extends BaseResponse {
    public class Result {


        @SerializedName("Token")
        public String Token;

        @SerializedName("OrderCode")
        public String OrderCode;

        /**
         * Kept as a String like PaymentAmount, so callers must parse it before doing arithmetic.
         */
        @SerializedName("InstallmentCount")
        public String InstallmentCount;

        @SerializedName("PaymentAmount")
        public String PaymentAmount;

        @SerializedName("OrderSummary")
        public OrderSummary orderSummary;

        public class OrderSummary {


            @SerializedName("Data")
            public PostCreditCardPaymentResponse postCreditCardPaymentResponse;
        }
    }

    @SerializedName("Result")
    public Result result;


}
