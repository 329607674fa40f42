/*
 * Shows the market's main categories in a grid and opens a product list page for a tapped
 * category. On a fresh view it subscribes to the view model's state and then asks it to load
 * categories. Loading toggles the host's progress dialog, and a message opens a dialog whose
 * button closes the page. Loaded content fills the adapter, and a click event builds the product
 * list page. When the view is rebuilt after returning from the back stack, no observer is added
 * here and the view model's flag turns loading into a no-op, so the kept adapter shows its earlier
 * categories.
 */
package com.telnedex.morhipo.ui.market.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.evmerel.morhipomarketsdk.model.MainCategory
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.analytics.AnalyticsTracker
import com.telnedex.morhipo.databinding.MarketHomeFragmentBinding
import com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MessageEvent
import com.telnedex.morhipo.ui.market.home.adapter.MarketHomeCategoryAdapter
import com.telnedex.morhipo.ui.market.list.MarketProductListFragment
import com.telnedex.morhipo.utilities.ext.ifTrueOrNull
import com.telnedex.morhipo.utilities.ext.observeOld
import com.telnedex.morhipo.utilities.ext.showMaterialDialog

class MarketHomeFragment : BaseHomeFragment() {

    private val viewModel by viewModels<MarketHomeFragmentViewModel>()
    private lateinit var binding: MarketHomeFragmentBinding
    /**
     * Held by the fragment rather than the view, so it survives view recreation; onViewCreated
     * creates it only while it is still null.
     */
    private var adapter: MarketHomeCategoryAdapter? = null

    companion object {
        fun newInstance(): MarketHomeFragment = MarketHomeFragment()
    }

    override fun onPageHidden() {
        AnalyticsTracker.trackScreen("MarketHome")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = MarketHomeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (adapter == null) {
            adapter = MarketHomeCategoryAdapter(viewModel)
        }

        if (!cameBackFromStack2()) {
            observeOld(viewModel.state) {
                when (it) {
                    is Loading -> {
                        listener2?.manageProgressDialog(it.isLoading)
                    }
                    is MessageEvent -> {
                        // No dialog is shown once the fragment has no context.
                        context?.let { ctx ->
                            ctx.showMaterialDialog(
                                it.message,
                                false,
                                onClick = { listener2?.closePage() }
                            )
                        }
                    }
                    is ContentLoaded<*> -> {
                        // The cast relies on the view model posting ContentLoaded with the
                        // List<MainCategory> returned by the category fetch.
                        @Suppress("UNCHECKED_CAST")
                        adapter?.setCategories(it.data as List<MainCategory>)
                    }
                    is ItemClicked<*> -> {
                        listener2?.let { listener ->
                            @Suppress("UNCHECKED_CAST")
                            val list = it.item as ArrayList<MainCategorySimplified>
                            // The list from selectCategory holds every category with only the
                            // tapped one marked selected; it goes to the product list page under
                            // "mainCategoryList", and "searchProductList" is set to null.
                            val fragment = MarketProductListFragment()
                            val bundle = Bundle()
                            bundle.putParcelableArrayList("mainCategoryList", list)
                            bundle.putParcelable("searchProductList", null)
                            fragment.arguments = bundle
                            listener.openPage(fragment)
                        }
                    }
                }
            }
        }

        // Six columns on tablets, three otherwise
        binding.recyclerView.layoutManager =
            GridLayoutManager(context, MorhipoApp.isTablet().ifTrueOrNull(6) ?: 3)
        binding.recyclerView.adapter = adapter

        // Must be set before loadCategories, which returns at once when flag is true.
        viewModel.flag = cameBackFromStack2()
        viewModel.loadCategories()
        AnalyticsTracker.trackScreen("MarketHome")
    }
}
