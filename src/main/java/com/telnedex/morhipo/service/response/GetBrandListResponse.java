/*
 * Maps a reply whose Result holds a BrandList of BrandsList.Brand entries, which is null rather
 * than empty when the key is missing.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.BrandsList;

import java.util.ArrayList;

public class GetBrandListResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;

    public class result
    {
       @SerializedName("BrandList")
       public ArrayList<BrandsList.Brand> BrandList;
    }
}
