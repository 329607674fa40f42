/*
 * Moshi model bundling department list, header image, slider items and campaigns. Only
 * headerInfoImage is nullable, and the three lists are declared non-null.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class PS(
    @Json(name = "DepartmentList")
    val departmentList: List<Department>,
    @Json(name = "HeaderInfoImage")
    val headerInfoImage: String?,
    @Json(name = "SliderItems")
    val sliderItems: List<SliderItem>,
    @Json(name = "CampaignList")
    val campaignList: List<Campaign>
)
