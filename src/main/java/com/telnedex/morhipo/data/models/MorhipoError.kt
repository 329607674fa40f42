package com.telnedex.morhipo.data.models

import d.h.a.q

/**
 * Fields map to the PascalCase keys ErrorCode and Message, as in ApiResponse.
 */
data class MorhipoError(
    @q(name = "ErrorCode")
    val errorCode: Int,
    @q(name = "Message")
    val message: String
)
