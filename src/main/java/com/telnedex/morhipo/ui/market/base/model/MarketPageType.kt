/*
 * Names the three market page kinds: home, list and detail.
 */
package com.telnedex.morhipo.ui.market.base.model

enum class MarketPageType {
    HOME,
    LIST,
    DETAIL
}
