/*
 * Enumerates the footer items that can be selected, plus a NONE value.
 */
package com.telnedex.morhipo.data.models

enum class FooterSelectedItem {
    SEASON,
    PS,
    CATEGORIES,
    PROFILE,
    MARKET,
    NONE
}
