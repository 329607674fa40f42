/*
 * Describes the JSON of a MasterPass 3D order completion. Unlike its sibling responses it does not
 * extend BaseResponse, and it declares Success, Exception and Message itself.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.OrderSummaryPaymentDetail;

public class MasterPass3DOrderCompletedResponse {

	@SerializedName("Success")
	public boolean Success;

	@SerializedName("Exception")
	public exception Exception;

	@SerializedName("Message")
	public String Message;

	@SerializedName("Result")
	public result Result;

	public class exception{
		@SerializedName("ErrorCode")
		public Integer ErrorCode;

		@SerializedName("InnerException")
		public innerException InnerException;

		@SerializedName("Message")
		public String Message;

		/**
		 * innerException refers to its own type, so errors can nest to any depth. Follow
		 * InnerException until it is null to reach the innermost message.
		 */
		public class innerException{
			@SerializedName("ErrorCode")
			public Integer ErrorCode;

			@SerializedName("InnerException")
			public innerException InnerException;

			@SerializedName("Message")
			public String Message;
		}
	}

	public class result{

		@SerializedName("Paid")
		public OrderSummaryPaymentDetail Paid;

		@SerializedName("OrderCode")
		public String OrderCode;

	}

}
