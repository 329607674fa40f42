/*
 * One cart line: product id, quantity, merchant code and an externalBasketItem flag.
 */
package com.evmerel.morhipomarketsdk.model

data class CartProduct(
    val productId: String,
    val qty: Int,
    val merchantCode: String,
    val externalBasketItem: Boolean
)
