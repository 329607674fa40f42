/*
 * Open, empty base class extended by ContentLoaded, ItemClicked and Loading.
 */
package com.telnedex.morhipo.ui.market.event

open class MarketState {

}
