/*
 * Maps a reply whose Result holds one MasterPassToken string, which is null when the key is
 * missing.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GenerateMasterPassTokenResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
       @SerializedName("MasterPassToken")
       public String MasterPassToken;
    }
}
