/*
 * Plain holder of four boolean flags, one per third-party name.
 */
package com.telnedex.morhipo.data.models

data class ThirdParty(
    val criteo: Boolean,
    val adjust: Boolean,
    val hopi: Boolean,
    val cardIO: Boolean,
)
