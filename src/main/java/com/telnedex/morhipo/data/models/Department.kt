package com.telnedex.morhipo.data.models

import d.h.a.q

/**
 * Nests through innerItems. sliderItem and campaigns have no JSON name and are assignable vars.
 */
data class Department(
    @q(name = "DepartmentId")
    val departmentId: Int,
    @q(name = "DepartmentName")
    val DepartmentName: String,
    @q(name = "ImageUrl")
    val imageUrl: String?,
    @q(name = "InnerItems")
    val innerItems: List<Department>?,
    @q(name = "StoryItems")
    val storyItems: List<StoryItem>?,
    var sliderItem: SliderItem?,
    var campaigns: List<Campaign>
)
