/*
 * Reflective parameterized type for ApiResponse<type>, so Retrofit can look up a converter for the
 * wrapped type.
 */
package com.telnedex.morhipo.data.remote.helper

import com.telnedex.morhipo.data.models.ApiResponse
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

internal class ApiResponseType(private val type: Type?) : ParameterizedType {
    override fun getActualTypeArguments(): Array<Type> {
        // Throws if built with a null type.
        return arrayOf(type!!)
    }

    override fun getOwnerType(): Type? {
        return null
    }

    override fun getRawType(): Type {
        return ApiResponse::class.java
    }
}
