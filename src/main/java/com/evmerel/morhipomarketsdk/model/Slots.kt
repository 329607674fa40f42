/*
 * Holds one day's list of Slot entries with its date, dateStr and dayName.
 */
package com.evmerel.morhipomarketsdk.model

data class Slots(
    val date: String,
    val dateStr: String,
    val dayName: String,
    val slots: List<Slot>
)
