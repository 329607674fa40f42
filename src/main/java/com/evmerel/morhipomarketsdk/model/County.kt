package com.evmerel.morhipomarketsdk.model

/**
 * A county of a city. Like City, it is not Parcelable.
 */
data class County(
    val id: Int,
    val name: String,
    val externalName: String
)
