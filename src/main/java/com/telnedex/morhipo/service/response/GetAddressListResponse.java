/*
 * Maps a reply whose Result holds an AddressList of Address models; the list stays null, not
 * empty, when the key is absent.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.Address;

import java.util.ArrayList;

public class GetAddressListResponse extends BaseResponse {   

    @SerializedName("Result")
   	public result Result;
    
    public class result
    {
    	@SerializedName("AddressList")
       	public ArrayList<Address> AddressList;
    }
}
