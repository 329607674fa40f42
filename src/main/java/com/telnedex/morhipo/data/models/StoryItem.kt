/*
 * Moshi model of a story: campaign id, banner image, and a redirect type paired with its key
 * values.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class StoryItem(
    @Json(name = "CampaignID")
    val campaignId: Int,
    @Json(name = "StoryBannerImage")
    val storyBannerImage: String,
    @Json(name = "UIRedirectType")
    val uiRedirectType: UiRedirectType,
    @Json(name = "UIRedirectTypeKeyValue")
    val uiRedirectTypeKeyValue: UIRedirectTypeKeyValue,
)
