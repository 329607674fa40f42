/*
 * Each call shows a fresh MyReturnsFragment through DeepLinkHandler.showFragment.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.profile.MyReturnsFragment

object OpenMyReturnsAction : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(MyReturnsFragment(), 1)
    }
}
