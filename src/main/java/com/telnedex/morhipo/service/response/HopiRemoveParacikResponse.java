/*
 * Result here is empty, so only the inherited base fields and whether Result exists carry data.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class HopiRemoveParacikResponse extends BaseResponse{

	@SerializedName("Result")
	public result Result;

	public class result{

	}
}
