package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class SliderItem(
    @field:Json(name = "RedirectUrl")
    val redirectUrl: String,
    @field:Json(name = "Banner")
    val banner: String,
    @field:Json(name = "Departments")
    val departments: List<String>,
)
