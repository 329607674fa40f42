/*
 * Describes a response whose Result carries two welcome-page strings: the general content and the
 * loyalty content.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetWelcomePageResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{

		@SerializedName("WelcomePageContent")
		public String WelcomePageContent;
		
		@SerializedName("WelcomePageLoyaltyContent")
		public String WelcomePageLoyaltyContent;
	}

}
