/*
 * Shows one product's detail page for the productId stored in the arguments by newInstance. Its
 * view model is scoped to this fragment's viewModelStore and bound to the layout. View-model state
 * goes to ProductDetailEventHandler. The load starts in onViewCreated unless pendingReturn is set;
 * in that case a progress dialog is shown, and onPageShown starts the load instead. The selected
 * address id is copied into the view model before each load so later quantity changes can reach
 * the cart.
 */
package com.telnedex.morhipo.ui.market.productdetail

import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.telnedex.morhipo.analytics.MarketAnalytics
import com.telnedex.morhipo.databinding.MarketProductDetailFragmentBinding
import com.telnedex.morhipo.utilities.ext.observeOld

class ProductDetailFragment2 : BaseProductDetailFragment() {

    companion object {
        fun newInstance(productId: String): ProductDetailFragment2 {
            return ProductDetailFragment2().apply {
                arguments = Bundle().apply {
                    putString("productId", productId)
                }
            }
        }
    }

    private val viewModelLazy: Lazy<MarketProductDetailFragmentViewModel> = createViewModelLazy(
        MarketProductDetailFragmentViewModel::class,
        {viewModelStore},
        null)

    internal val viewModel: MarketProductDetailFragmentViewModel
        get() = viewModelLazy.value

    /**
     * Set in onCreateView, so onViewCreated and onResumedFromBackStack may use it.
     */
    internal lateinit var binding: MarketProductDetailFragmentBinding
    /**
     * Empty when the productId argument is missing.
     */
    private lateinit var productId: String
    /**
     * Read by onPageHidden; while it is null, no analytics are tracked.
     */
    internal var product: MarketProduct? = null

    override fun onPageShown() {
        if (pendingReturn) refreshProduct()
    }

    override fun onPageHidden() {
        product?.let { MarketAnalytics.trackProductDetail(it) }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            val id = it.getString("productId")
            productId = id ?: ""
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View {
        binding = MarketProductDetailFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        binding.setViewModel(viewModel)
        binding.oldPriceText.setPaintFlags(binding.oldPriceText.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)

        // Registers the handler before the load below starts.
        observeOld(viewModel.state, ProductDetailEventHandler(this))

        if (pendingReturn) {
            listener2?.manageProgressDialog(true)
        } else {
            refreshProduct()
        }
    }

    /**
     * Returning from the back stack re-reads the selected address and the stored quantity without
     * reloading the product. When binding.product is null, the qty update is skipped.
     */
    override fun onResumedFromBackStack() {
        super.onResumedFromBackStack()
        viewModel.addressId = listener2?.getSelectedAddressId() ?: ""
        binding.product?.qty = getProductQuantity(productId)
    }

    /**
     * The address is copied before loadProduct so the loaded product's quantity changes use the
     * current selection.
     */
    private fun refreshProduct() {
        viewModel.addressId = listener2?.getSelectedAddressId() ?: ""
        viewModel.loadProduct(productId, getProductQuantity(productId))
    }
}
