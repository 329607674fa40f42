/*
 * Describes the JSON for a page made of slider items, a header image, a campaign list and a
 * department list. Each list binds into shared model classes from the models package.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.SliderItems;

import java.util.ArrayList;

public class PSResponse extends BaseResponse {

	@SerializedName("Result")
	public result Result;

	public class result{
		
		@SerializedName("SliderItems")
		public ArrayList<SliderItems> SliderItems;
		
		@SerializedName("HeaderInfoImage")
		public String HeaderInfoImage;
		
		@SerializedName("CampaignList")
		public ArrayList<Campaign> CampaignList;
		
		@SerializedName("DepartmentList")
		public ArrayList<Department> DepartmentList;
		
	}

}
