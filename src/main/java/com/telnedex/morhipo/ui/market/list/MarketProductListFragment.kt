/*
 * Shows market products in a grid, with horizontal rows of main categories and subcategories above
 * it. The view model publishes one state stream: Loading and MessageEvent drive host dialogs and
 * snackbars, ContentLoaded fills the adapters, and ItemClicked drives scrolling and navigation.
 * The host reached through listener2 supplies the selected address id, the cart contents and the
 * search text, and it receives cart responses and page openings. Initial data comes either from
 * loading main categories for categoryId, when pendingReturn is set, or from the category list and
 * search results passed in the arguments.
 */
package com.telnedex.morhipo.ui.market.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.Category
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.evmerel.morhipomarketsdk.model.ProductList
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.analytics.MarketAnalytics
import com.telnedex.morhipo.databinding.MarketProductListFragmentBinding
import com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MessageEvent
import com.telnedex.morhipo.ui.market.list.adapter.CategoryListAdapter
import com.telnedex.morhipo.ui.market.list.adapter.ProductListAdapter2
import com.telnedex.morhipo.ui.market.productdetail.ProductDetailFragment2
import com.telnedex.morhipo.utilities.ext.ifTrueOrNull
import com.telnedex.morhipo.utilities.ext.observeOld
import com.telnedex.morhipo.utilities.ext.showMaterialDialog

class MarketProductListFragment: BaseListFragment() {

    private lateinit var binding: MarketProductListFragmentBinding
    private lateinit var mainCategoryList: List<MainCategorySimplified>
    /**
     * Search results passed through arguments; null when the page was opened for a category rather
     * than a search.
     */
    private var searchProductList: ProductList? = null
    private var categoryId: Int = 0
    private lateinit var productsAdapter: ProductListAdapter2
    private lateinit var mainCategoriesAdapter: CategoryListAdapter
    private lateinit var categoriesAdapter: CategoryListAdapter
    private val viewModel: MarketProductListFragmentViewModel by viewModels()
    /**
     * Stays empty until an ANALYTICS event arrives, and onPageHidden skips tracking while it is
     * empty.
     */
    private var analyticsScreenName = ""

    /**
     * Readable from outside but only set here, from the host's search text each time the view is
     * created.
     */
    var searchText = ""
        private set

    companion object {
        /**
         * Only categoryId and searchProductList are put in the bundle, so onCreate falls back to
         * an empty main category list unless a caller adds "mainCategoryList" itself.
         */
        fun newInstance(categoryId: Int = 0, searchProductList: ProductList? = null): MarketProductListFragment {
            return MarketProductListFragment().apply {
                arguments = Bundle().apply {
                    putInt("categoryId", categoryId)
                    putParcelable("searchProductList", searchProductList)
                }
            }
        }
    }

    override fun onPageShown() {
        // While a return is pending, data is reloaded each time the page becomes visible again.
        if (pendingReturn) {
            loadInitialData()
        }
    }

    override fun onPageHidden() {
        if (analyticsScreenName.isNotEmpty()) {
            MarketAnalytics.trackCategory(analyticsScreenName)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is cleared after it is read, so a later onCreate on the same arguments gets
        // defaults: an empty category list, null search results and categoryId 0.
        arguments?.let {
            mainCategoryList = it.getParcelableArrayList("mainCategoryList") ?: arrayListOf()
            searchProductList = it.getParcelable("searchProductList")
            categoryId = it.getInt("categoryId", 0)
            it.clear()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is kept in a lateinit field and is reassigned on every view creation.
        return MarketProductListFragmentBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onResumedFromBackStack() {
        super.onResumedFromBackStack()
        // The query is the selected address id, or an empty string when there is no host or no
        // address.
        viewModel.query = listener2?.getSelectedAddressId() ?: ""
        viewModel.updateCartProducts(listener2?.getProductsInCart(), true)
    }

    /**
     * The adapters are created only once, so their items survive view recreation, while layout
     * managers and the adapter hookup are redone for each new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // if we are back from stack, dont listen live data
        if (!cameBackFromStack2()) {
            // manage state
            observeOld(viewModel.state) { state ->
                when (state) {
                    is Loading -> listener2?.manageProgressDialog(state.isLoading)
                    is MessageEvent -> when (state.type) {
                            MessageEvent.MessageEventType.DIALOG_GO_BACK -> {
                                context?.run {
                                    // show message which will finish fragment on 'ok' button
                                    showMaterialDialog(state.message, false, onClick = { listener2?.closePage() })
                                }
                            }
                            MessageEvent.MessageEventType.SNACK_BAR -> {
                                listener2?.showSnackbarMessage(state.message, true)
                            }
                            MarketProductListFragmentViewModel.ListEventType.NOT_ENOUGH_STOCK -> {
                                // The event message is inserted into the stock warning string
                                // instead of being shown as it is.
                                listener2?.showSnackbarMessage(getString(R.string.stockNotEnoughForProduct, state.message), true)
                            }
                            else -> {}
                        }
                    is ContentLoaded<*> -> handleMarketEvent(state)
                    is ItemClicked<*> -> handleNavigationEvent(state)
                }
            }
        }

        if (!this::productsAdapter.isInitialized) {
            productsAdapter = ProductListAdapter2(viewModel)
        }
        if (!this::mainCategoriesAdapter.isInitialized) {
            mainCategoriesAdapter = CategoryListAdapter(viewModel, CategoryListAdapter.CategoryType.MAIN)
        }
        if (!this::categoriesAdapter.isInitialized) {
            categoriesAdapter = CategoryListAdapter(viewModel, CategoryListAdapter.CategoryType.SUB)
        }

        binding.mainCategoriesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.mainCategoriesRecyclerView.adapter = mainCategoriesAdapter
        binding.subCategoriesRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding.subCategoriesRecyclerView.adapter = categoriesAdapter
        // The grid has 4 columns when isTablet is true; when ifTrueOrNull gives null, it falls
        // back to 2.
        binding.productsRecyclerView.layoutManager = GridLayoutManager(context, MorhipoApp.isTablet().ifTrueOrNull(4) ?: 2)
        binding.productsRecyclerView.adapter = productsAdapter

        // save search query
        searchText = listener2?.getSearchText() ?: ""

        // set this flag always, it will be true when we are coming from stack
        viewModel.flag = cameBackFromStack2()

        // With a return pending, only the progress dialog is shown here, and loading waits for
        // onPageShown.
        if (pendingReturn) {
            listener2?.manageProgressDialog(true)
        } else {
            loadInitialData()
        }
    }

    /**
     * Each event type carries its own data shape, and the unchecked casts depend on the view model
     * sending the matching type.
     */
    private fun handleMarketEvent(contentLoaded: ContentLoaded<*>) {
        when (contentLoaded.type) {
            MarketProductListFragmentViewModel.ListEventType.MAIN_CATEGORY -> {
                mainCategoriesAdapter.setMainCategories(contentLoaded.data as List<MainCategorySimplified>)
                binding.productsRecyclerView.scrollToPosition(0)
            }
            MarketProductListFragmentViewModel.ListEventType.SUB_CATEGORY -> {
                val subCategories = contentLoaded.data as List<Category>
                categoriesAdapter.setSubCategories(subCategories)
                binding.subCategoriesRecyclerView.isVisible = true
                binding.productsRecyclerView.scrollToPosition(0)
            }
            MarketProductListFragmentViewModel.ListEventType.PRODUCTS,
            MarketProductListFragmentViewModel.ListEventType.SEARCH_PRODUCTS-> {
                val products = contentLoaded.data as List<MarketProduct>
                // The second argument is true only when the host reports a selected address id
                // that is neither null nor empty.
                productsAdapter.updateProducts(products, !listener2?.getSelectedAddressId().isNullOrEmpty())
            }
            MarketProductListFragmentViewModel.ListEventType.QTY_ADD,
            MarketProductListFragmentViewModel.ListEventType.QTY_REMOVE,
            MarketProductListFragmentViewModel.ListEventType.QTY_UPDATE -> {
                // Quantity changes carry both the refreshed product list and the cart response.
                // The host gets the cart first, then the grid is redrawn.
                val productsAndCartResponse = contentLoaded.data as Pair<List<MarketProduct>, CartResponse>
                listener2?.updateCartProducts(productsAndCartResponse.second)
                productsAdapter.updateProducts(productsAndCartResponse.first, !listener2?.getSelectedAddressId().isNullOrEmpty())
            }
            MarketProductListFragmentViewModel.ListEventType.NO_ADDRESS -> {
                // open address dialog
                listener2?.run { openAddressDialog(null, false) }
            }
            MarketProductListFragmentViewModel.ListEventType.ANALYTICS -> {
                // update analytics page name and track it
                analyticsScreenName = contentLoaded.data as String
                // Called right away so that the new screen name is tracked as soon as it is known,
                // not only when the page is hidden.
                onPageHidden()
            }
            else -> {}
        }
    }

    private fun handleNavigationEvent(itemClicked: ItemClicked<*>) {
        when (itemClicked.type) {
            // in case of main category is clicked, update cart products, then scroll to clicked item position
            MarketProductListFragmentViewModel.ListEventType.MAIN_CATEGORY -> {
                // Passes false, unlike onResumedFromBackStack, which passes true for the same cart
                // refresh.
                viewModel.updateCartProducts(listener2?.getProductsInCart(), false)
                // The item is the clicked position, and posting delays the scroll until the row
                // has handled the pending update.
                binding.mainCategoriesRecyclerView.post { binding.mainCategoriesRecyclerView.smoothScrollToPosition((itemClicked.item as Int)) }
                // The subcategory row is reset to its start only when it has items to scroll.
                if (categoriesAdapter.itemCount > 0) {
                    binding.subCategoriesRecyclerView.smoothScrollToPosition(0)
                }
            }
            MarketProductListFragmentViewModel.ListEventType.SUB_CATEGORY -> {
                // if we have position to scroll sub categories list, scroll else show progress view fake
                (itemClicked.item as Int?)?.run {
                    binding.subCategoriesRecyclerView.smoothScrollToPosition(this)
                } ?: (binding.fakeProgress).run {
                    isVisible = true
                    postDelayed({ isVisible = false }, 300)
                }
            }
            MarketProductListFragmentViewModel.ListEventType.DETAIL -> {
                val currentProduct = itemClicked.item as MarketProduct
                // The click is tracked before the detail page opens, and only the productId is
                // passed on.
                MarketAnalytics.trackProductClick(currentProduct)
                listener2?.run {
                    openPage(ProductDetailFragment2.newInstance(currentProduct.productId))
                }
            }
            else -> {}
        }
    }

    /**
      * loads main categories for the category id when a return is pending,
      * otherwise uses the given main categories and searched products
    */
    private fun loadInitialData() {
        // Runs from onViewCreated when no return is pending, and from onPageShown when one is. The
        // cart is synced before either load path so that the products shown reflect current cart
        // quantities.
        viewModel.query = listener2?.getSelectedAddressId() ?: ""
        viewModel.updateCartProducts(listener2?.getProductsInCart(), false)
        if (pendingReturn) {
            viewModel.loadMainCategories(categoryId)
        } else {
            viewModel.onProductListLoaded(mainCategoryList, searchProductList)
        }

    }
}
