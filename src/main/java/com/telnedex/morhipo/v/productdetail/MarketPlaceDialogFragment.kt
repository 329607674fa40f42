/*
 * Shows one merchant's product info in a gray bottom sheet that opens at its full height.
 * newInstance builds a fresh fragment and stores the product in a field and in the arguments
 * bundle. onCreateView inflates the binding and, when the dialog shows, sets the sheet's peek
 * height to its measured height. onViewCreated restores the product from the arguments if needed,
 * binds it, and makes the logo dismiss the sheet.
 */
package com.telnedex.morhipo.v.productdetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.telnedex.morhipo.R
import com.telnedex.morhipo.databinding.MarketPlaceDialogFragmentBinding
import com.telnedex.morhipo.service.response.productDetail

class MarketPlaceDialogFragment:BottomSheetDialogFragment() {

    /**
     * Set directly by newInstance or restored in onViewCreated; if neither happens it stays
     * uninitialized and nothing is bound.
     */
    private lateinit var product: productDetail.ProductMerchantInfo
    private lateinit var binding: MarketPlaceDialogFragmentBinding

    override fun getTheme(): Int {
       return R.style.AppBottomSheetDialogTheme_Gray
    }

    private fun closeMarketPlaceFragment(){
        this.dismiss()
    }

    /**
     * Returns a new fragment rather than this one; the serialized copy under "merchantInfo" lets
     * the system restore the product after recreation, when the field itself is lost.
     */
    fun newInstance(product: productDetail.ProductMerchantInfo): MarketPlaceDialogFragment {
        val marketPlacesDialogFragment = MarketPlaceDialogFragment()
        marketPlacesDialogFragment.product = product
        marketPlacesDialogFragment.arguments = Bundle().apply { putSerializable("merchantInfo", product) }
        return marketPlacesDialogFragment
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = MarketPlaceDialogFragmentBinding.inflate(inflater, container, false)
        // The listener runs after the sheet is laid out, so its height is measured; a null dialog
        // means no listener is set.
        dialog?.setOnShowListener { dialog ->
            try {
                val d = dialog as BottomSheetDialog
                val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // The !! throws if the sheet view is missing, and the catch below absorbs it.
                val parent = bottomSheet!!.parent as CoordinatorLayout
                val bottomSheetBehavior = BottomSheetBehavior.from<FrameLayout>(bottomSheet)
                // Peek at the sheet's full height so it opens fully expanded
                bottomSheetBehavior.peekHeight = bottomSheet.height
                // Relayout from the grandparent so the new peek height takes effect.
                parent.parent.requestLayout()
            }catch (e:Exception){
                // Layout adjustment is best-effort; failures are ignored
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A fragment the system recreates takes the product back from its arguments.
        if (!::product.isInitialized) (arguments?.getSerializable("merchantInfo") as? productDetail.ProductMerchantInfo)?.let { product = it }
        // Without a product the binding stays empty and the logo gets no click listener.
        if (::product.isInitialized) {
            binding.merchantInfo = product
            binding.merchantLogo.setOnClickListener {
                closeMarketPlaceFragment()
            }
        }
    }


}
