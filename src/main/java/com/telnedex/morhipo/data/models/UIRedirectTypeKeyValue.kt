package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

/**
 * Every field is nullable, so callers must check for null on the field their redirect type needs.
 */
data class UIRedirectTypeKeyValue(
    @field:Json(name = "DepartmentId")
    val departmentId: String?,
    @field:Json(name = "BrandId")
    val brandId: String?,
    @field:Json(name = "BrandName")
    val brandName: String?,
    @field:Json(name = "CategoryId")
    val categoryId: String?,
    @field:Json(name = "Extra")
    val extra: String?,
    @field:Json(name = "CustomUrl")
    val customUrl: String?,
)
