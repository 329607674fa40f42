/*
 * Describes a response whose Result carries the order withdrawal HTML as one string.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetWithdrawalResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{

		@SerializedName("OrderWithdrawalHTML")
		public String OrderWithdrawalHTML;

	}

}
