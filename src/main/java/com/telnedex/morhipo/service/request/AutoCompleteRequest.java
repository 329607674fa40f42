/*
 * Bundles an autocomplete query for Gson: the schema and search text, a groupBy key, and a nested
 * AutoCompleteFilter holding the result limit. The constructor sets all four fields at once, and
 * the setters can replace any of them afterwards.
 */
package com.telnedex.morhipo.service.request;

import com.google.gson.annotations.SerializedName;

public class AutoCompleteRequest {
    @SerializedName("schema")
    private String schema;
    @SerializedName("search")
    private String search;
    @SerializedName("groupBy")
    private String groupBy;
    @SerializedName("filter")
    private AutoCompleteFilter filter;

    /**
     * Stores each argument unchanged, including null; with default Gson settings a null field is
     * left out of the JSON.
     */
    public AutoCompleteRequest(String schema, String search, String groupBy, AutoCompleteFilter filter){
        this.schema = schema;
        this.search = search;
        this.groupBy = groupBy;
        this.filter = filter;
    }

    public AutoCompleteFilter getFilter() {
        return filter;
    }

    public String getGroupBy() {
        return groupBy;
    }

    public String getSchema() {
        return schema;
    }

    public String getSearch() {
        return search;
    }

    public void setFilter(AutoCompleteFilter filter) {
        this.filter = filter;
    }

    public void setGroupBy(String groupBy) {
        this.groupBy = groupBy;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public void setSearch(String search) {
        this.search = search;
    }
}
