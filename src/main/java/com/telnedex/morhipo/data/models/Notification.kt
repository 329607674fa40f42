package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

/**
 * The JSON key is spelled "Messagge". Renaming the property leaves the key unchanged.
 */
data class Notification(

    @field:Json(name = "Messagge")
    val message: String,
    @field:Json(name = "Type")
    val type: Int,
    @field:Json(name = "ShowType")
    val showType: Int
)
