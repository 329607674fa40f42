package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

/**
 * Nests through innerItems. sliderItem and campaigns have no JSON name and are assignable vars; a
 * payload without them gives null and an empty list.
 */
data class Department(
    @Json(name = "DepartmentId")
    val departmentId: Int,
    @Json(name = "DepartmentName")
    val DepartmentName: String,
    @Json(name = "ImageUrl")
    val imageUrl: String?,
    @Json(name = "InnerItems")
    val innerItems: List<Department>?,
    @Json(name = "StoryItems")
    val storyItems: List<StoryItem>?,
    var sliderItem: SliderItem?,
    var campaigns: List<Campaign> = emptyList()
)
