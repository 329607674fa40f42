/*
 * Adds MessageLine1 and MessageLine2 strings, read at the top level beside the BaseResponse
 * fields, with no Result wrapper.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class CreditNotePayment extends BaseResponse {
	@SerializedName("MessageLine1")
	public String MessageLine1;
	
	@SerializedName("MessageLine2")
	public String MessageLine2;
}
