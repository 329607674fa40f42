package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

/**
 * Keys must match the payload exactly, including the lowercase l in "Isloyal". Gender is the only
 * nullable field. Age is kept as a String, and both dates use DotNetDate.
 */
data class UserInfo(
    @field:Json(name = "UserID")
    val userId: Int,
    @field:Json(name = "UserGUID")
    val userGUID: String,
    @field:Json(name = "Name")
    val name: String,
    @field:Json(name = "Surname")
    val surname: String,
    @field:Json(name = "CreateDate")
    val createDate: DotNetDate,
    @field:Json(name = "Gender")
    val gender: String?,
    @field:Json(name = "BirthDate")
    val birthDate: DotNetDate,
    @field:Json(name = "Age")
    val age: String,
    @field:Json(name = "BasketCount")
    val basketCount: Int,
    @field:Json(name = "Isloyal")
    val isLoyal: Boolean,
    @field:Json(name = "LoyaltyStatus")
    val loyaltyStatus: Int,
    @field:Json(name = "Tier")
    val tier: Int,
    @field:Json(name = "TotalOrderCount")
    val totalOrderCount: Int,
    @field:Json(name = "LoyaltyPointsNeededForNextTier")
    val loyaltyPointsNeededForNextTier: Double,
    @field:Json(name = "LoyaltyPointsWillBeActivated")
    val loyaltyPointsWillBeActivated: Double,
    @field:Json(name = "LoyaltyShoppingStatus")
    val loyaltyShoppingStatus: Int
)
