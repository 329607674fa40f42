/*
 * Each call shows a fresh ProfileDetailsFragment through DeepLinkHandler.showFragment.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.profile.ProfileDetailsFragment

object OpenProfileDetailsAction : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(ProfileDetailsFragment(), 1)
    }
}
