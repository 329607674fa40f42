package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

/**
 * Only the header image may be null. The three lists are declared non-null.
 */
data class PS(
    @field:Json(name = "DepartmentList")
    val departmentList: List<Department>,
    @field:Json(name = "HeaderInfoImage")
    val headerInfoImage: String?,
    @field:Json(name = "SliderItems")
    val sliderItems: List<SliderItem>,
    @field:Json(name = "CampaignList")
    val campaignList: List<Campaign>
)
