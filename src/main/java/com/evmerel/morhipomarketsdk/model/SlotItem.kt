/*
 * Mutable record linking an address id to a chosen slot id and date.
 */
package com.evmerel.morhipomarketsdk.model

data class SlotItem(
    var addressId: Int,
    var slotId: String,
    var slotDate: String
)
