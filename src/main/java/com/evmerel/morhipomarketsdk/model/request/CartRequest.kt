/*
 * Pairs a product id and integer quantity with a required, non-null CartExtension.
 */
package com.evmerel.morhipomarketsdk.model.request

data class CartRequest(
    val productId: String,
    val quantity: Int,
    val extensions: CartExtension
)
