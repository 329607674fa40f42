package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class StoryItem(
    @field:Json(name = "CampaignID")
    val campaignId: Int,
    @field:Json(name = "StoryBannerImage")
    val storyBannerImage: String,
    @field:Json(name = "UIRedirectType")
    val uiRedirectType: UiRedirectType,
    @field:Json(name = "UIRedirectTypeKeyValue")
    val uiRedirectTypeKeyValue: UIRedirectTypeKeyValue,
)
