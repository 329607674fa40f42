/*
 * Posts an add-to-cart request (quantity 1) with channel parameters, passing itself to the
 * callback so a retry repeats every step.
 */
package com.telnedex.morhipo.utilities

class AddToCartAction(private val productIds: List<String>) : (() -> Unit) {
    override fun invoke() {
        ProgressDialogs.showProgress()
        val params = HashMap<String, String>()
        params["productID"] = productIds[0]
        params["quantity"] = "1"
        // ["12","7"] adds campaignID 7; a second id of "0" or "", or a third id, adds none.
        if (productIds.size == 2 && productIds[1] != "" && productIds[1] != "0") params["campaignID"] =
            productIds[1]
        ChannelTracker.addParameters(params)
        DeepLinkHandler.api.addToCart(params).enqueue(AddToCartCallback(this))
    }
}
