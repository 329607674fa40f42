package com.telnedex.morhipo.data.models

import d.h.a.q
import java.util.Date

/**
 * imageUrl alone has no JSON name and is a var. It starts empty and can be assigned after
 * construction.
 */
data class Campaign(
    @q(name = "CampaignId")
    val campaignId: String,
    @q(name = "CampaignName")
    val campaignName: String,
    @q(name = "DiscountText")
    val discountText: String,
    @q(name = "BeginDate")
    val beginDate: Date?,
    @q(name = "EndDate")
    val endDate: Date?,
    @q(name = "UIRedirectType")
    val uiRedirectType: UiRedirectType,
    @q(name = "UIRedirectTypeKeyValue")
    val uiRedirectTypeKeyValue: UIRedirectTypeKeyValue,
    @q(name = "MerchantCode")
    val merchantCode: String,
    @q(name = "RelatedDepartments")
    val relatedDepartments: List<RelatedDepartment>,
    var imageUrl: String = ""
)
