/*
 * Pairs a mutable list of cart items with a separate marketItemCount integer.
 */
package com.evmerel.morhipomarketsdk.model

data class CartResponse(val cartItems: MutableList<CartProduct>, val marketItemCount: Int)
