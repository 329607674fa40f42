/*
 * Each call shows a fresh CartFragment through DeepLinkHandler.showFragment.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.payment.CartFragment

object OpenCartAction : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(CartFragment(), 2)
    }
}
