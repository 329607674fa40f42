/*
 * Base class for market child fragments. Each one requires its parent fragment to implement
 * MarketListener and reaches the parent's cart, address, search and navigation through it. The
 * listener is set in onAttach and cleared in onDetach. Outside that window, listener2 returns
 * null, cameBackFromStack2 returns false and getProductQuantity returns 0. onPageShown and
 * onPageHidden are empty hooks for subclasses to override.
 */
package com.telnedex.morhipo.ui.market.event

import android.content.Context
import com.evmerel.morhipomarketsdk.model.Address
import com.evmerel.morhipomarketsdk.model.CartProduct
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.telnedex.morhipo.fragments.base.BaseFragment

open class BaseMarketFragment : BaseFragment() {

    private var marketListener: MarketListener? = null

    val listener2: MarketListener?
        get() = marketListener

    open var pendingReturn = false


    /**
     * Returns false when no listener is attached.
     */
    fun cameBackFromStack2(): Boolean = marketListener?.cameBackFromStack() ?: false
    /**
     * Takes the qty of the last cart entry whose productId matches; if entries ("a", 2) and then
     * ("a", 3) exist, the result is 3. A missing cart or no match gives 0.
     */
    fun getProductQuantity(productId: String): Int {
        var qty = 0
        marketListener?.getProductsInCart()?.forEach {
            if (it.productId == productId)
                qty = it.qty
        }
        return qty
    }

    override var isChildFragment = true

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // A parent that does not implement MarketListener causes a ClassCastException that names
        // that parent.
        try {
            marketListener = parentFragment as MarketListener
        } catch (e: ClassCastException) {
            // The attached fragment is not your listener
            throw ClassCastException(parentFragment.toString() + " must implement MarketListener")
        }

    }

    override fun onDetach() {
        super.onDetach()
        marketListener = null
    }

    open fun onPageShown() {}// parent da bu sayfa gosterilirken cagrilir
    open fun onPageHidden() {} // parent da bu sayfa kapatilirken cagrilir, sayfa tekrar gosterilebilir

    /**
     * Implemented by the parent fragment; the default arguments let callers omit isWarning and
     * canBeCancelled.
     */
    interface MarketListener {
        fun openPage(fragment: BaseMarketFragment)
        fun closePage()
        fun updateCartProducts(cartResponse: CartResponse?)
        fun showSnackbarMessage(message: String?, isWarning: Boolean = true)
        fun manageProgressDialog(show: Boolean)
        fun openAddressDialog(addressList: List<Address>?, canBeCancelled: Boolean = true)
        fun getSelectedAddressId(): String?
        fun getSearchText(): String?
        fun getProductsInCart(): List<CartProduct>?
        fun cameBackFromStack(): Boolean
    }

}
