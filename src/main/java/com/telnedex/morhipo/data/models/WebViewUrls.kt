/*
 * Moshi model for two web view base URLs, read from the named JSON keys.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class WebViewUrls(
    @Json(name = "BaseUrlSpecialContent") val baseUrlSpecialContent: String,
    @Json(name = "BaseUrlShowcase") val baseUrlShowcase: String
)
