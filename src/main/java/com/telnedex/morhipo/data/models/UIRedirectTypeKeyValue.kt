/*
 * Moshi model of the key values paired with a story's redirect type; every field is nullable, so
 * missing keys stay null.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class UIRedirectTypeKeyValue(
    @Json(name = "DepartmentId")
    val departmentId: String?,
    @Json(name = "BrandId")
    val brandId: String?,
    @Json(name = "BrandName")
    val brandName: String?,
    @Json(name = "CategoryId")
    val categoryId: String?,
    @Json(name = "Extra")
    val extra: String?,
    @Json(name = "CustomUrl")
    val customUrl: String?,
)
