/*
 * Gson model for one city, linked to its country through countryID, with sortOrder as an integer
 * ordering key.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

data class City(
        @SerializedName("ID")
        val id: Int,
        @SerializedName("Name")
        val name: String,
        @SerializedName("CountryID")
        val countryID: Int,
        @SerializedName("CityCode")
        val cityCode: String,
        @SerializedName("SortOrder")
        val sortOrder: Int
)
