/*
 * Gson maps this reply, whose "Result" object carries one CreditNotePayment; here the Java field
 * is lower-case result.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetCreditNoteResponse extends BaseResponse {

	@SerializedName("Result")
	public Result result;

	public class Result {

		@SerializedName("CreditNotePayment")
		public CreditNotePayment CreditNotePayment;
	}
}
