/*
 * Retrofit converter that passes each response body straight to a wrapped converter for
 * ApiResponse<T>.
 */
package com.telnedex.morhipo.data.remote.helper

import com.telnedex.morhipo.data.models.ApiResponse
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ApiResponseConverter<T>(private val delegate: Converter<ResponseBody, ApiResponse<T>?>) :
    Converter<ResponseBody, ApiResponse<T>?> {

    /**
     * Returns the delegate's result unchanged, null included.
     */
    override fun convert(responseBody: ResponseBody): ApiResponse<T>? {
        return delegate.convert(responseBody)
    }
}
