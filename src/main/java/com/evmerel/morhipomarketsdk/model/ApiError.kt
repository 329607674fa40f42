/*
 * Lets an optional Error value be thrown or passed as a Throwable.
 */
package com.evmerel.morhipomarketsdk.model

class ApiError(val error: Error?) : Throwable()
