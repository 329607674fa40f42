/*
 * Gson maps this credit card installments reply, with the installment list inside "Result".
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.CreditCardInstallment;

import java.util.ArrayList;

public class GetCreditCardInstallmentsResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		/**
		 * Null, not empty, when the key is missing.
		 */
		@SerializedName("CreditCardInstallments")
		public ArrayList<CreditCardInstallment> CreditCardInstallments;

	}

}
