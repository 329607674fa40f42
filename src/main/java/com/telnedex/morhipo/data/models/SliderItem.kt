/*
 * Moshi model of a slider entry, mapping PascalCase JSON keys to properties through @Json.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class SliderItem(
    @Json(name = "RedirectUrl")
    val redirectUrl: String,
    @Json(name = "Banner")
    val banner: String,
    @Json(name = "Departments")
    val departments: List<String>,
)
