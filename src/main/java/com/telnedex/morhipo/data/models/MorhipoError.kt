/*
 * Error payload read from the JSON ErrorCode and Message keys via Moshi.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class MorhipoError(
    @Json(name = "ErrorCode")
    val errorCode: Int,
    @Json(name = "Message")
    val message: String
)
