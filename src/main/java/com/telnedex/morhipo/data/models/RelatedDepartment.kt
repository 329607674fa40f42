/*
 * Maps a related department entry to its id, an Index integer and a non-null image URL.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class RelatedDepartment(
    @Json(name = "DepartmentId")
    val departmentId: Int,
    @Json(name = "Index")
    val index: Int,
    @Json(name = "ImageUrl")
    val imageUrl: String
)
