/*
 * Closes the page through the handler fragment's listener2, when one is set.
 */
package com.telnedex.morhipo.ui.market.productdetail

internal class ClosePageAction(private val handler: ProductDetailEventHandler) : () -> Unit {

    override fun invoke() {
        handler.fragment.listener2?.closePage()
    }
}
