/*
 * Moshi-mapped campaign record read from PascalCase JSON keys, linking a discount text to related
 * departments and a UI redirect target.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json
import java.util.Date

/**
 * beginDate and endDate may be null; imageUrl has no JSON name annotation and is a var defaulting
 * to an empty string.
 */
data class Campaign(
    @Json(name = "CampaignId")
    val campaignId: String,
    @Json(name = "CampaignName")
    val campaignName: String,
    @Json(name = "DiscountText")
    val discountText: String,
    @Json(name = "BeginDate")
    val beginDate: Date?,
    @Json(name = "EndDate")
    val endDate: Date?,
    @Json(name = "UIRedirectType")
    val uiRedirectType: UiRedirectType,
    @Json(name = "UIRedirectTypeKeyValue")
    val uiRedirectTypeKeyValue: UIRedirectTypeKeyValue,
    @Json(name = "MerchantCode")
    val merchantCode: String,
    @Json(name = "RelatedDepartments")
    val relatedDepartments: List<RelatedDepartment>,
    var imageUrl: String = ""
)
