package com.evmerel.morhipomarketsdk.model

/**
 * Error object of a market API response; details holds the same shape for each single problem.
 */
data class Error(
    val code: String?,
    val message: String?,
    val details: List<Error>?
)
