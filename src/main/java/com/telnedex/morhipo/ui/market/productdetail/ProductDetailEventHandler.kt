/*
 * Turns each MarketState emitted for the product detail screen into UI work on
 * ProductDetailFragment2. Loading flags drive the host's progress dialog, and messages become a
 * dialog or snackbars. Loaded content binds the product and may push a cart update, and clicks set
 * the favorite flag or close the page. All output goes through the fragment's listener2, binding,
 * product and viewModel, and a null event matches no branch.
 */
package com.telnedex.morhipo.ui.market.productdetail

import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.telnedex.morhipo.R
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MarketState
import com.telnedex.morhipo.ui.market.event.MessageEvent
import com.telnedex.morhipo.ui.market.event.MessageEvent.MessageEventType
import com.telnedex.morhipo.ui.market.productdetail.MarketProductDetailFragmentViewModel.ProductAction2
import com.telnedex.morhipo.utilities.ext.showMaterialDialog

internal class ProductDetailEventHandler(val fragment: ProductDetailFragment2) : (MarketState?) -> Unit {
    override fun invoke(event: MarketState?){
        when (event) {
            is Loading -> {
                fragment.listener2?.manageProgressDialog(event.isLoading)
            }
            is MessageEvent -> {
                when {
                    event.type == MessageEventType.DIALOG_GO_BACK -> {
                        fragment.context?.let {
                            // The dialog is shown only while the fragment has a context, and
                            // ClosePageAction is given this handler as its click action.
                            it.showMaterialDialog(event.message, false, onClick = ClosePageAction(this))
                        }
                    }
                    event.type == MessageEventType.SNACK_BAR -> {
                        fragment.listener2?.showSnackbarMessage(event.message, true)
                    }
                    event.type == ProductAction2.NOT_ENOUGH_STOCK ->{
                        // The event message is passed as the format argument of the stock-shortage
                        // string.
                        fragment.listener2?.showSnackbarMessage(fragment.getString(R.string.stockNotEnoughForProduct, event.message), true)
                    }
                }
            }
            is ContentLoaded<*> -> {
                when (event.type){
                    ProductAction2.NO_ADDRESS -> {
                        fragment.listener2?.openAddressDialog(null, false)
                    }
                    ProductAction2.ANALYTICS -> {
                        // For analytics purpose only, no ui application here!
                        fragment.product = event.data as MarketProduct
                        fragment.onPageHidden()
                    }
                    else -> {


                        // The safe cast leaves pairValue null when the data is a bare product, and
                        // data that is neither a pair nor a MarketProduct fails the cast below
                        // with a ClassCastException.
                        val pairValue = event.data as? Pair<*, *>
                        // The data is either a (product, cart) pair or the product itself
                        val product = pairValue?.first as MarketProduct?
                                ?: event.data as MarketProduct
                        fragment.binding.product = product
                        // Whitespace and empty paragraph tags do not count, so " <p></p> " trims
                        // to "<p></p>", becomes "", and gives false.
                        val hasDescription = product.description.trim().replace("<p></p>", "").isNotEmpty()
                        fragment.binding.loading = hasDescription
                        fragment.binding.favorite = false


                        if (event.type == ProductAction2.QTY_ADD || event.type == ProductAction2.QTY_REMOVE) {
                            // For quantity events the data must be a pair whose second value is a
                            // CartResponse, or the !! or the cast throws.
                            fragment.listener2?.updateCartProducts(pairValue!!.second as CartResponse)
                        }
                    }
                }

            }
            is ItemClicked<*> -> {
                if (event.type == ProductAction2.QTY_ADD || event.type == ProductAction2.QTY_REMOVE) {
                    // The favorite flag is set only once an address id is present; an empty id
                    // leaves the binding unchanged.
                    if (fragment.viewModel.addressId.isNotEmpty()) {
                        fragment.binding.favorite = true
                    }
                } else if(event.type == ProductAction2.CLOSE){
                    fragment.listener2?.closePage()
                }
            }
        }
    }
}
