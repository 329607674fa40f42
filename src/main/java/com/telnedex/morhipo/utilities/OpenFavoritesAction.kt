/*
 * Each call shows a fresh FavoritesFragment through DeepLinkHandler.showFragment.
 */
package com.telnedex.morhipo.utilities

import com.telnedex.morhipo.fragments.product.FavoritesFragment

object OpenFavoritesAction : (() -> Unit) {
    override fun invoke() {
        DeepLinkHandler.showFragment(FavoritesFragment(), 1)
    }
}
