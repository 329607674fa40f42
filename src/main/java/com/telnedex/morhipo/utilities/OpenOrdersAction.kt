/*
 * Each call shows a fresh OrdersFragment through DeepLinkHandler.showFragment.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.ui.user.orders.OrdersFragment

object OpenOrdersAction : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(OrdersFragment(), 1)
    }
}
