/*
 * Posts the product to favorites; AddToFavoritesCallback then opens the favorites screen, and no
 * progress dialog is shown.
 */
package com.telnedex.morhipo.utilities

internal class AddToFavoritesAction(private val productId: String) : (() -> Unit) {
    override fun invoke() {
        val params = HashMap<String, String>()
        params["productID"] = productId
        DeepLinkHandler.api.addToMyFavorites(params).enqueue(AddToFavoritesCallback())
    }
}
