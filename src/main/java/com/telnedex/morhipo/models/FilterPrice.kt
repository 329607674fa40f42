/*
 * Mutable text label paired with integer min and max bounds.
 */
package com.telnedex.morhipo.models

data class FilterPrice (
    var text: String,
    var min: Int,
    var max: Int
)
