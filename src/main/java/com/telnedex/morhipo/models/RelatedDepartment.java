/*
 * Holds a related department's ID, index and image URL, read from JSON.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class RelatedDepartment {
    @SerializedName("DepartmentId")
    public int DepartmentId;

    @SerializedName("Index")
    public int Index;

    @SerializedName("ImageUrl")
    public String ImageUrl;
}
