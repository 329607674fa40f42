package com.evmerel.morhipomarketsdk.model

/**
 * A district of a county. Like City, it is not Parcelable.
 */
data class District(
    val id: Int,
    val name: String,
    val externalName: String
)
