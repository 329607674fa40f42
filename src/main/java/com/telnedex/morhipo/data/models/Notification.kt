/*
 * Maps one notification, reading the text from the JSON key "Messagge"; type and showType are
 * plain integers.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class Notification(

    @Json(name = "Messagge")
    val message: String,
    @Json(name = "Type")
    val type: Int,
    @Json(name = "ShowType")
    val showType: Int
)
