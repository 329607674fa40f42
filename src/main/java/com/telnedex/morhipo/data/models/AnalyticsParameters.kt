/*
 * Holds one set of analytics parameters as an immutable value that Moshi can map to and from JSON,
 * with @Json renaming Kotlin properties to the keys used on the wire, such as UserID and CartID.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class AnalyticsParameters(
    @Json(name = "UserID")
    val userId: Int,
    @Json(name = "User_Gender")
    val userGender: String?,
    val sdata1: String = "",
    val sdata2: String = "",
    val sdata3: String = "",
    val sdata4: String = "",
    val sdata5: String = "",
    val sdata6: String = "",
    val sdata7: String = "",
    val sdata8: String = "",
    val sdata9: String = "",
    val sdata10: String = "",
    val sdata11: String = "",
    val sdata12: String = "",
    val sdata13: String = "",
    val sdata14: String = "",
    val sdata15: String = "",
    val sdata16: String = "",
    val sdata17: String = "",
    val sdata18: String = "",
    val sdata19: String = "",
    val sdata20: String = "",
    val sdata21: String = "",
    val sdata22: String = "",
    val sdata23: String = "",
    val sdata24: String = "",
    val sdata25: String = "",
    val sdata26: String = "",
    val sdata27: String = "",
    val sdata28: String = "",
    val sdata29: String = "",
    val sdata30: String = "",
    @Json(name = "customer_type")
    val customerType: String = "",
    @Json(name = "CartID")
    val cartId: String = "",
    @Json(name = "HashedEmail")
    val hashedEmail: String = "",
    @Json(name = "HashedPhone")
    val hashedPhone: String = "",
    @Json(name = "mhash")
    val mhash: String = ""
)
