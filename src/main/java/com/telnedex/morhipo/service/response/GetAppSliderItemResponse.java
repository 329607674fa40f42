/*
 * Its result class declares no fields, so Result only shows whether a Result object came back.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetAppSliderItemResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {

    }
}
