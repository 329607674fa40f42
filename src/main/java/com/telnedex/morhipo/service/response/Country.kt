/*
 * Gson model for one country; name maps from the lowercase key name, while the other keys are
 * capitalised.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

data class Country(
        @SerializedName("ID")
        val id: Int,
        @SerializedName("name")
        val name: String,
        @SerializedName("CountryCode")
        val countryCode: String,
        @SerializedName("SortOrder")
        val sortOrder: Int
)
