/*
 * Gson maps this gift card cancel status reply, with one status object under "Result" carrying
 * form texts and flags.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetGiftcardCancelStatusResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result {

		@SerializedName("GiftCardCancelStatus")
		public GiftCardCancelStatus giftCardCancelStatus;

	}

	/**
	 * Every key is matched exactly as written, mostly lower camel case but GiftCardCode; the two
	 * primitive flags read false when absent.
	 */
	public class GiftCardCancelStatus {
		@SerializedName("errorCondition")
		public boolean errorCondition;
		@SerializedName("formHeader")
		public String formHeader;
		@SerializedName("formInfo")
		public String formInfo;
		@SerializedName("message")
		public String message;
		@SerializedName("showInputs")
		public boolean showInputs;
		@SerializedName("GiftCardCode")
		public String GiftCardCode;
	}

}
