/*
 * Describes a response whose Result carries one Hopi token string.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class HopiUserTokenResponse extends BaseResponse{

	@SerializedName("Result")
	public result Result;

	public class result{
		@SerializedName("Token")
		public String Token;
	}

}
