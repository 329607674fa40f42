/*
 * Gson model for a location lookup that holds four lists, each mapped from a capitalised JSON key.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

/**
 * Gson fills fields without the Kotlin constructor, so a missing key leaves its list null despite
 * the non-null type.
 */
data class AddressLocation(
        @SerializedName("Countries")
        val countries: List<Country>,
        @SerializedName("Cities")
        val cities: List<City>,
        @SerializedName("Counties")
        val counties: List<County>,
        @SerializedName("Districts")
        val districts: List<District>

)
