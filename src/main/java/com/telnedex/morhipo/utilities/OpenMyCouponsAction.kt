/*
 * Each call shows a fresh MyCouponsFragment through DeepLinkHandler.showFragment.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.profile.MyCouponsFragment

object OpenMyCouponsAction : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(MyCouponsFragment(), 1)
    }
}
