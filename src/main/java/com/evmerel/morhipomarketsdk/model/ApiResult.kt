/*
 * Pairs nullable data with a nullable error, with no separate success flag.
 */
package com.evmerel.morhipomarketsdk.model

data class ApiResult<T>(
    val data: T?,
    val error: Error?
)
