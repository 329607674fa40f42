package com.telnedex.morhipo.data.models

import d.h.a.q

//PascalCase json property name kullanılıyor.
data class ApiResponse<T>(
    @q(name = "Success")
    val success: Boolean,
    @q(name = "Message")
    val message: String,
    @q(name = "Exception")
    val exception: MorhipoError,
    @q(name = "Result")
    val result: T
)
