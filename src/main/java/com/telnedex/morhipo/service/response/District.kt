/*
 * Gson model for a district, tied to its county through countyID as the last level below country,
 * city and county.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

data class District(
        @SerializedName("ID")
        val id: Int,
        @SerializedName("Name")
        val name: String,
        @SerializedName("CountyID")
        val countyID: Int
)
