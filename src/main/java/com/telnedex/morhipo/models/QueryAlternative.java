/*
 * Maps a JSON pair whose Item1 is a name and whose Item2 is a product count.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class QueryAlternative {

    @SerializedName("Item1")
    public String Name;

    @SerializedName("Item2")
    public Integer ProductCount;
}
