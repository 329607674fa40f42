package com.telnedex.morhipo.ui.market.productdetail

import android.view.View
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.telnedex.morhipo.R
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ContentType
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.LoadingState
import com.telnedex.morhipo.ui.market.event.MarketViewModel
import com.telnedex.morhipo.ui.market.event.MessageEvent
import shop.api.ShopRepository

class MarketProductDetailFragmentViewModel(private val sdk: ShopRepository) :
    MarketViewModel() {

    private lateinit var product: MarketProduct
    private var cartResponse: CartResponse? = null
    /**
     * An empty value means no address. Quantity changes then emit NO_ADDRESS and skip the cart
     * request.
     */
    var addressId: String = ""

    /**
     * quantity is copied onto the loaded product as its qty. ANALYTICS is emitted before PRODUCT.
     */
    fun loadProduct(productId: String, quantity: Int) {
        mutableState.m(LoadingState(show = true))

        sdk.fetchProductDetail(productId) { loadedProduct, message ->
            mutableState.m(LoadingState(show = false))
            if (loadedProduct != null) {
                loadedProduct.setQty(quantity)
                this.product = loadedProduct
                mutableState.m(ContentLoaded(product, ProductAction2.ANALYTICS))
                mutableState.m(ContentLoaded(product, ProductAction2.PRODUCT))
            } else {
                mutableState.m(MessageEvent(message, MessageEvent.MessageEventType.DIALOG_GO_BACK))
            }
        }
    }

    fun onQuantityClick(view: View) {
        if (product == null) return
        view.setEnabled(false)
        val qty = product.getQty()
        when (view.getId()) {
            R.id.backBtn -> mutableState.m(ItemClicked<ContentType>(null, ProductAction2.CLOSE))
            R.id.plus,
            R.id.addToBasket -> if (qty + 1 > product.getQuantity()) {
                mutableState.m(MessageEvent(product.getName(),
                    ProductAction2.NOT_ENOUGH_STOCK))
            } else {
                val action = ProductAction2.QTY_ADD
                mutableState.m(ItemClicked<ContentType>(null, action))
                // The loading indicator is hidden again either in the cart callback or on the
                // no-address path.
                mutableState.m(LoadingState(show = true))
                updateQuantity(action)
            }
            R.id.remove,
            R.id.minus -> {
                // At qty 0 nothing is emitted.
                if (qty - 1 < 0) return
                val action = ProductAction2.QTY_REMOVE
                mutableState.m(ItemClicked<ContentType>(null, action))
                mutableState.m(LoadingState(show = true))
                updateQuantity(action)
            }
        }
        view.postDelayed(ViewEnableRunnable(view), 400)
    }

    private fun updateQuantity(action: ProductAction2) {
        if (addressId.length == 0) {
            mutableState.m(LoadingState(show = false))
            mutableState.m(ContentLoaded(null, ProductAction2.NO_ADDRESS))
        } else {
            val qty = product.getQty()
            // For example, qty 2 gives 3 for QTY_ADD and 1 for QTY_REMOVE.
            val newQuantity = if (action == ProductAction2.QTY_ADD) qty + 1 else qty - 1

            sdk.changeCartQuantity(product.getProductId(), newQuantity, addressId) { response, message ->
                mutableState.m(LoadingState(show = false))
                if (response != null) {
                    cartResponse = response
                    // The local qty changes only on success. On failure, ContentLoaded still goes
                    // out with the old qty and the last cartResponse, which may be null.
                    product.setQty(newQuantity)
                } else {
                    mutableState.m(MessageEvent(message, MessageEvent.MessageEventType.SNACK_BAR))
                }
                mutableState.m(ContentLoaded(Pair(product, cartResponse), action))
            }
        }
    }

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
            view.setEnabled(true)
        }
    }
}
