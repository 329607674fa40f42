/*
 * Loads one product's detail and changes its cart quantity through ShopRepository. Every outcome
 * is reported as an event posted to mutableState, and the progress holder is toggled with
 * postHolderValue. onQuantityClick does nothing until loadProduct has succeeded, because product
 * is lateinit and checked first. A quantity change also needs addressId to be set beforehand; when
 * it is empty, a NO_ADDRESS event is posted instead of a request.
 */
package com.telnedex.morhipo.ui.market.productdetail

import android.view.View
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.telnedex.morhipo.R
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ContentType
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MarketViewModel
import com.telnedex.morhipo.ui.market.event.MessageEvent
import shop.api.ShopRepository

class MarketProductDetailFragmentViewModel(private val sdk: ShopRepository) :
    MarketViewModel() {

    /**
     * Assigned only in loadProduct's success callback.
     */
    private lateinit var product: MarketProduct
    /**
     * Holds the last successful cart response. After a failed change, the event still carries this
     * older value, or null.
     */
    private var cartResponse: CartResponse? = null
    var addressId: String = ""

    /**
     * Progress is turned on before the request and off in the callback, whether the fetch succeeds
     * or fails.
     */
    fun loadProduct(productId: String, quantity: Int) {
        postHolderValue(true)

        sdk.fetchProductDetail(productId) { loadedProduct, message ->
            postHolderValue(false)
            if (loadedProduct != null) {
                // The fetched qty is replaced with the quantity the caller passed in.
                loadedProduct.qty = quantity
                this.product = loadedProduct
                // Posts the same product twice, ANALYTICS first and then PRODUCT.
                mutableState.postValue(ContentLoaded(product, ProductAction2.ANALYTICS))
                mutableState.postValue(ContentLoaded(product, ProductAction2.PRODUCT))
            } else {
                mutableState.postValue(MessageEvent(message, MessageEvent.MessageEventType.DIALOG_GO_BACK))
            }
        }
    }

    fun onQuantityClick(view: View) {
        // Taps before a product has loaded are ignored, and the view stays enabled.
        if (!this::product.isInitialized) return
        view.isEnabled = false
        val qty = product.qty
        when (view.id) {
            R.id.backBtn -> mutableState.postValue(ItemClicked(null, ProductAction2.CLOSE))
            R.id.plus,
            R.id.addToBasket -> if (qty + 1 > product.quantity) {
                mutableState.postValue(MessageEvent(product.name,
                    ProductAction2.NOT_ENOUGH_STOCK))
            } else {
                val action = ProductAction2.QTY_ADD
                mutableState.postValue(ItemClicked(null, action))
                postHolderValue(true)
                updateQuantity(action)
            }
            R.id.remove,
            R.id.minus -> {
                // At qty 0 a removal does nothing. This early return skips the final postDelayed,
                // so it schedules the re-enable itself.
                if (qty - 1 < 0) {
                    view.postDelayed(ViewEnableRunnable(view), 400)
                    return
                }
                val action = ProductAction2.QTY_REMOVE
                mutableState.postValue(ItemClicked(null, action))
                postHolderValue(true)
                updateQuantity(action)
            }
        }
        // Reached by every other path too, including backBtn, so the tapped view is always
        // re-enabled after 400 ms.
        view.postDelayed(ViewEnableRunnable(view), 400)
    }

    /**
     * newQuantity is computed from the current qty, but product.qty changes only on success. A
     * failed change therefore leaves the count as it was, plus a snack-bar message.
     */
    private fun updateQuantity(action: ProductAction2) {
        if (addressId.length == 0) {
            postHolderValue(false)
            mutableState.postValue(ContentLoaded(null, ProductAction2.NO_ADDRESS))
        } else {
            val qty = product.qty
            val newQuantity = if (action == ProductAction2.QTY_ADD) qty + 1 else qty - 1

            sdk.changeCartQuantity(product.productId, newQuantity, addressId) { response, message ->
                postHolderValue(false)
                if (response != null) {
                    cartResponse = response
                    product.qty = newQuantity
                } else {
                    mutableState.postValue(MessageEvent(message, MessageEvent.MessageEventType.SNACK_BAR))
                }
                // Posted on success and on failure alike, so the observer always gets the product
                // with the action that was tried.
                mutableState.postValue(ContentLoaded(Pair(product, cartResponse), action))
            }
        }
    }

    /**
     * Used as the ContentType of ContentLoaded, ItemClicked and MessageEvent events.
     */
    enum class ProductAction2 : ContentType {
        PRODUCT,
        QTY_ADD,
        QTY_REMOVE,
        CLOSE,
        NO_ADDRESS,
        NOT_ENOUGH_STOCK,
        ANALYTICS
    }

    class ViewEnableRunnable(private val view: View) : Runnable {

        override fun run() {
            view.isEnabled = true
        }
    }
}
