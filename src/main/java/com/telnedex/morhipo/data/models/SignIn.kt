/*
 * Maps a sign-in result: user info, analytics parameters read from GAParameterList, and favorite
 * variant ids as longs.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class SignIn(
    @Json(name = "UserInfo")
    val userInfo: UserInfo,
    @Json(name = "GAParameterList")
    val gaParameterList: AnalyticsParameters,
    @Json(name = "FavoriteVariantIDs")
    val favoriteVariantIds: List<Long>
)
