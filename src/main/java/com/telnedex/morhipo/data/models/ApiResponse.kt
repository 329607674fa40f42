package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

//PascalCase json property name kullanılıyor.
data class ApiResponse<T>(
    @Json(name = "Success")
    val success: Boolean,
    @Json(name = "Message")
    val message: String,
    @Json(name = "Exception")
    val exception: MorhipoError,
    @Json(name = "Result")
    val result: T
)
