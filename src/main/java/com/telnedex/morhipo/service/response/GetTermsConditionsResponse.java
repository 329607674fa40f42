/*
 * Describes a response whose Result carries the terms-and-conditions text as one string.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetTermsConditionsResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{

		@SerializedName("TermsAndConditions")
		public String TermsAndConditions;
	}

}
