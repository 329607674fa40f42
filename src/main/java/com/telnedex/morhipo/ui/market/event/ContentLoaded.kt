/*
 * MarketState carrying loaded data of any type, with an optional content type.
 */
package com.telnedex.morhipo.ui.market.event

data class ContentLoaded<T> (val data: T, val type: ContentType? = null) : MarketState() {

}
