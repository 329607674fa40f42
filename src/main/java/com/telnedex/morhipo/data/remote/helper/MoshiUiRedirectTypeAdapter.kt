/*
 * Moshi adapter that reads a redirect type by exact apiName.
 */
package com.telnedex.morhipo.data.remote.helper

import com.telnedex.morhipo.data.models.UiRedirectType
import com.squareup.moshi.FromJson

internal class MoshiUiRedirectTypeAdapter {
    @FromJson
    fun fromJson(type: String): UiRedirectType {
        // The match is case-sensitive, and unknown names fall back to PRODUCT_LIST.
        return UiRedirectType.values().find { it.apiName == type } ?: UiRedirectType.PRODUCT_LIST
    }
}
