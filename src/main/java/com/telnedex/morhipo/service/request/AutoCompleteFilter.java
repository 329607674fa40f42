/*
 * Carries the limit value that AutoCompleteRequest nests as its filter; Gson writes it under the
 * JSON key limit.
 */
package com.telnedex.morhipo.service.request;

import com.google.gson.annotations.SerializedName;

public class AutoCompleteFilter {
    @SerializedName("limit")
    private Integer limit;

    public AutoCompleteFilter(Integer lmt){
        this.limit = lmt;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }
}
