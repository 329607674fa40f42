/*
 * Carries a single selected flag, with value equality from the data class.
 */
package com.evmerel.morhipomarketsdk.model

data class AddressSelected(val selected: Boolean)
