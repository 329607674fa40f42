/*
 * MarketState that switches loading on or off, with an optional integer externalType.
 */
package com.telnedex.morhipo.ui.market.event

data class Loading(val isLoading: Boolean, val externalType: Int? = null) : MarketState() {
}
