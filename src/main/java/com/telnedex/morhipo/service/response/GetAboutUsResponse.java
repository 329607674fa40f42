/*
 * Maps a reply whose Result holds the about-us text as a single AboutUs string.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetAboutUsResponse extends BaseResponse {
	    @SerializedName("Result")
	    public result Result;
    
	    public class result {
	        @SerializedName("AboutUs")
	        public String AboutUs;
	    }
}
