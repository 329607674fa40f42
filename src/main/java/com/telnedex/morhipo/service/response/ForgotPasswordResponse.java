/*
 * Result maps to an empty class, so it only shows whether the reply contained a Result object.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class ForgotPasswordResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
    }
}
