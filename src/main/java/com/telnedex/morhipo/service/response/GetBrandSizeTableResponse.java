/*
 * Maps a reply whose Result holds the brand size table as one HTML string, BrandSizeTableHtml.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class GetBrandSizeTableResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
       @SerializedName("BrandSizeTableHtml")
       public String BrandSizeTableHtml;
    }
}
