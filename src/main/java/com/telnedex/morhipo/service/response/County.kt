/*
 * Gson model for a county, linked to its city by cityID, with name taken from a lowercase key.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

data class County(
        @SerializedName("ID")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("CityID")
        val cityID: Int
)
