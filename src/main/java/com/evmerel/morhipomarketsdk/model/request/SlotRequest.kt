/*
 * Holds a slot's id and its date, both kept as plain strings.
 */
package com.evmerel.morhipomarketsdk.model.request

data class SlotRequest(
    val slotId: String,
    val slotDate: String
)
