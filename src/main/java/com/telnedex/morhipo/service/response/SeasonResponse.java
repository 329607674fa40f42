/*
 * Gson model for a season landing page reply, where Result holds menus, departments, showcase
 * banners, slider items, a header image and story items. Showcase entries use the nested
 * SeasonShowcase class, while story items reuse Department.StoryItems.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.models.SliderItems;

import java.util.ArrayList;

public class SeasonResponse extends BaseResponse {

    public class result {

        @SerializedName("MenuList")
        public ArrayList<MenuItem> MenuList;

        @SerializedName("DepartmentList")
        public ArrayList<Department> DepartmentList;

        /**
         * The JSON key SeasonShowcase holds a list here, and each entry has a title, description,
         * link, banner and merchant code.
         */
        @SerializedName("SeasonShowcase")
        public ArrayList<SeasonShowcase> seasonShowcaseArrayList;

        @SerializedName("SliderItems")
        public ArrayList<SliderItems> SliderItems;

        @SerializedName("HeaderInfoImage")
        public String HeaderInfoImage;

        @SerializedName("StoryItems")
        public ArrayList<Department.StoryItems> StoryItems;
    }

    public class SeasonShowcase{

        @SerializedName("Title")
        public String Title;

        @SerializedName("Description")
        public String Description;

        @SerializedName("Url")
        public String Url;

        @SerializedName("Banner")
        public String Banner;

        @SerializedName("MerchantCode")
        public String MerchantCode;
    }

    /**
     * Typed with the qualified SeasonResponse.result; any list absent from the JSON reads as null,
     * not as an empty list.
     */
    @SerializedName("Result")
    public SeasonResponse.result Result;
}
