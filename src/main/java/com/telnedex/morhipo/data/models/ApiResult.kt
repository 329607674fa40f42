/*
 * Wraps a call outcome as a status, optional data and a separate success flag; the factories set
 * error only for ERROR.
 */
package com.telnedex.morhipo.data.models

data class ApiResult<T>(
    val status: Status,
    val data: T?,
    val success: Boolean,
    val error: MorhipoError?
) {

    enum class Status {
        SUCCESS,
        ERROR
    }

    companion object {

        /**
         * Status and success are independent, so callers pass success explicitly.
         */
        fun <T> success(data: T?, success: Boolean): ApiResult<T> {
            return ApiResult(Status.SUCCESS, data, success, null)
        }

        fun <T> error(error: MorhipoError, data: T? = null, success: Boolean): ApiResult<T> {
            return ApiResult(Status.ERROR, data, success, error)
        }
    }
}
