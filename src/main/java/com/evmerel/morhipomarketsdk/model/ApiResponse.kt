/*
 * Generic response envelope: a success flag plus a nullable result and a nullable error.
 */
package com.evmerel.morhipomarketsdk.model

data class ApiResponse<T>(
    val isSuccessful: Boolean,
    val result: T?,
    val error: Error?
)
