/*
 * Wraps a single igAddrId string, used as the extensions field of CartRequest.
 */
package com.evmerel.morhipomarketsdk.model.request

data class CartExtension(
    val igAddrId: String
)
