/*
 * Maps a reply whose Result holds two Address values, read from the keys AddAddressResult and
 * EditAddressResult; either stays null when its key is absent.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.Address;

public class AddNewAddressResponse extends BaseResponse {
	@SerializedName("Result")
	public result Result;
	
    public class result
    {
       @SerializedName("AddAddressResult")
       public Address AddAddressResult;

       @SerializedName("EditAddressResult")
       public Address EditAddressResult;
    }
}
