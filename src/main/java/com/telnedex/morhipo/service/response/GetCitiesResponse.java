/*
 * Maps a reply whose Result holds a CityList of City models from the models package, which is null
 * when the key is absent.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetCitiesResponse extends BaseResponse {   

    @SerializedName("Result")
   	public result Result;
    
    public class result
    {
    	@SerializedName("CityList")
       	public ArrayList<com.telnedex.morhipo.models.City> CityList;
    }
}
