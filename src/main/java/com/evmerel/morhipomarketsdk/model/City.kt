/*
 * Holds a city's numeric id alongside its name and externalName strings.
 */
package com.evmerel.morhipomarketsdk.model

data class City(
    val id: Int,
    val name: String,
    val externalName: String
)
