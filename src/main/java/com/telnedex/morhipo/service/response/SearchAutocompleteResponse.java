/*
 * Gson model for search autocomplete suggestions, where Result is a JSON array read into a list of
 * label and value pairs.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class SearchAutocompleteResponse extends BaseResponse {

    @SerializedName("Result")
    public ArrayList<SearchAutocompleteItem> Result;

    public class SearchAutocompleteItem{

        /**
         * These keys are lowercase, unlike the capitalised keys elsewhere, and must match exactly.
         */
        @SerializedName("label")
        public String label;

        @SerializedName("value")
        public String value;
    }
}
