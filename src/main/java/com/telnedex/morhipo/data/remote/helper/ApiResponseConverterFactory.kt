/*
 * Retrofit factory that wraps every declared body type T in ApiResponse<T> and converts it with
 * the next matching factory.
 */
package com.telnedex.morhipo.data.remote.helper

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type
import com.telnedex.morhipo.data.models.ApiResponse

internal class ApiResponseConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type?,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit?
    ): Converter<ResponseBody, *> {
        // Starts the lookup after this factory so it never finds itself; the !! operators throw on
        // null arguments.
        val delegate = retrofit!!.nextResponseBodyConverter<ApiResponse<Any>?>(
            this,
            ApiResponseType(type),
            annotations!!
        )
        return ApiResponseConverter(delegate)
    }
}
