/*
 * Moshi model of a user's profile, order totals and loyalty standing, with @Json mapping each JSON
 * key; the key behind isLoyal is spelled Isloyal.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

/**
 * Only gender is declared nullable; all other fields, including age, which is typed as a String,
 * and both dates, are non-null.
 */
data class UserInfo(
    @Json(name = "UserID")
    val userId: Int,
    @Json(name = "UserGUID")
    val userGUID: String,
    @Json(name = "Name")
    val name: String,
    @Json(name = "Surname")
    val surname: String,
    @Json(name = "CreateDate")
    val createDate: DotNetDate,
    @Json(name = "Gender")
    val gender: String?,
    @Json(name = "BirthDate")
    val birthDate: DotNetDate,
    @Json(name = "Age")
    val age: String,
    @Json(name = "BasketCount")
    val basketCount: Int,
    @Json(name = "Isloyal")
    val isLoyal: Boolean,
    @Json(name = "LoyaltyStatus")
    val loyaltyStatus: Int,
    @Json(name = "Tier")
    val tier: Int,
    @Json(name = "TotalOrderCount")
    val totalOrderCount: Int,
    @Json(name = "LoyaltyPointsNeededForNextTier")
    val loyaltyPointsNeededForNextTier: Double,
    @Json(name = "LoyaltyPointsWillBeActivated")
    val loyaltyPointsWillBeActivated: Double,
    @Json(name = "LoyaltyShoppingStatus")
    val loyaltyShoppingStatus: Int
)
