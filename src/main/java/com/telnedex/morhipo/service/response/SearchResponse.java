/*
 * Gson model for a product search or listing reply. Result carries the listing's id, method and
 * title, the filter tree and the currently selected filters, the product list, the total count,
 * query alternatives and merchant info. It reuses productDetail.ProductMerchantInfo and the
 * top-level SelectedFilters class, so a change to either of those types also changes this reply.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.Product;
import com.telnedex.morhipo.models.QueryAlternative;
import com.telnedex.morhipo.models.SearchFilters;

import java.util.ArrayList;

public class SearchResponse extends BaseResponse {


        public class result {

            /**
             * A primitive int, so a missing Id key reads as 0.
             */
            @SerializedName("Id")
            public int ID;

            /**
             * The JSON key is spelled Metod and must stay that way for the value to bind to
             * Method.
             */
            @SerializedName("Metod")
            public String Method;

            @SerializedName("Title")
            public String Title;

            @SerializedName("ProductListType")
            public String ProductListType;

            @SerializedName("Filter")
            public SearchFilters searchFilters;

            @SerializedName("ProductList")
            public ArrayList<Product> ProductList;

            /**
             * Boxed, so an absent key gives null, which stays distinct from a count of 0.
             */
            @SerializedName("ProductQuantity")
            public Integer ProductQuantity;

            @SerializedName("QueryAlternatives")
            public ArrayList<QueryAlternative> QueryAlternatives;

            @SerializedName("StudioInformationNote")
            public String StudioInformationNote;

            @SerializedName("MerchantInfo")
            public productDetail.ProductMerchantInfo productMerchantInfo;

            @SerializedName("SelectedFilters")
            public SelectedFilters selectedFilters;

            @SerializedName("DepartmentName")
            public String DepartmentName;

            @SerializedName("BadgeBaseUrl")
            public String BadgeBaseUrl;
        }


        @SerializedName("Result")
        public result Result;
}
