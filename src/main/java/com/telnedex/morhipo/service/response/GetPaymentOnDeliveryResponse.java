/*
 * Describes the JSON for a pay-on-delivery query. Result.PaymentOnDelivery holds two card IDs and
 * the on-delivery amount, all boxed, so an absent key leaves null.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetPaymentOnDeliveryResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;


	public class result{

		@SerializedName("PaymentOnDelivery")
		public paymentOnDelivery PaymentOnDelivery;

		public class paymentOnDelivery{
			@SerializedName("OtherCreditCardBankCardID")
			public Integer OtherCreditCardBankCardID;

			@SerializedName("IsbankCreditCardBankCardID")
			public Integer IsbankCreditCardBankCardID;

			@SerializedName("OnDeliveryAmount")
			public Float OnDeliveryAmount;
		}
	}

}
