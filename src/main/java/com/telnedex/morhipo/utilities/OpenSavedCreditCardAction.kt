/*
 * Each call shows a fresh SavedCreditCardFragment through DeepLinkHandler.showFragment.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.profile.SavedCreditCardFragment

object OpenSavedCreditCardAction : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(SavedCreditCardFragment(), 1)
    }
}
