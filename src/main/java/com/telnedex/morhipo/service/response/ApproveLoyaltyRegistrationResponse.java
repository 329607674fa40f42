/*
 * Maps a reply whose Result carries its own IsSuccess flag and Message string, separate from the
 * Success and Message inherited from BaseResponse.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class ApproveLoyaltyRegistrationResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public static class result
    {
       @SerializedName("IsSuccess")
       public boolean IsSuccess;

       @SerializedName("Message")
       public String Message; 
    }

}
