/*
 * MarketState for a clicked item of any type, with an optional content type.
 */
package com.telnedex.morhipo.ui.market.event

data class ItemClicked<T>(val item: T, val type: ContentType? = null) : MarketState() {
}
