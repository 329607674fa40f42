/*
 * Wraps a single flag that says whether a slot is selected.
 */
package com.evmerel.morhipomarketsdk.model

data class SlotSelected(
    val selected: Boolean
)
