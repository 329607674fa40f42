/*
 * Keeps one static, process-wide list of Gson-mapped brand id and name pairs that every caller
 * shares.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BrandsList {

    /**
     * Static, so Gson skips it when serializing an instance.
     */
    public static ArrayList<Brand> Brands = new ArrayList<>();

    public static class Brand {
        @SerializedName("PropertyValueID")
        public String PropertyValueID;

        @SerializedName("Name")
        public String Name;
    }
}
