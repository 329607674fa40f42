/*
 * Describes a response whose Result carries the single message returned after a ticket is created.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class NewTicketResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{

		@SerializedName("ResultMessage")
		public String ResultMessage;
	}

}
