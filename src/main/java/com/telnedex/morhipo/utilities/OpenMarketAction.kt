/*
 * Shows the MarketFragment given at construction; repeated calls reuse that same instance.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.ui.market.MarketFragment

internal class OpenMarketAction(private val fragment: MarketFragment) : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(fragment, 4)
    }
}
