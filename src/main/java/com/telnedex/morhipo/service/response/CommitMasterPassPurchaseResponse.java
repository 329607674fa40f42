/*
 * Maps a reply whose Result holds one OrderCode string; here the field is the lowercase result and
 * the class is Result.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class CommitMasterPassPurchaseResponse extends BaseResponse {
	@SerializedName("Result")
	public Result result;
	
    public class Result
    {
       @SerializedName("OrderCode")
       public String OrderCode;
    }
}
