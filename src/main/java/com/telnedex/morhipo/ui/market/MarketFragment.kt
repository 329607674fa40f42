/*
 * Hosts the market section as a container whose child fragment manager keeps a back stack of home,
 * product list and product detail pages inside R.id.fragmentView. The newInstance arguments choose
 * the first page, which onViewCreated opens through openPage; later pages are pushed by openPage
 * and popped by onBackPressed. After each push or pop, a back stack listener sets the search bar
 * mode, search text and footer for the page on top. Child pages call back through the listener
 * methods for snackbars, the address sheet, cart data and navigation, while the shared view
 * model's state stream drives loading, messages, addresses, search results and clicks. The flags
 * backFromStack and internalBackPressed carry context from these calls to the listener and to
 * child pages.
 */
package com.telnedex.morhipo.ui.market

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import com.evmerel.morhipomarketsdk.model.Address
import com.evmerel.morhipomarketsdk.model.CartProduct
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.ProductList
import com.google.android.material.snackbar.Snackbar
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.activities.MainActivity
import com.telnedex.morhipo.analytics.MarketAnalytics
import com.telnedex.morhipo.data.models.FooterSelectedItem
import com.telnedex.morhipo.databinding.MarketFragmentBinding
import com.telnedex.morhipo.fragments.main.HeaderFragment
import com.telnedex.morhipo.models.User
import com.telnedex.morhipo.ui.market.address.AddressBottomSheetFragment
import com.telnedex.morhipo.ui.market.base.model.MarketPageType
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.BaseMarketFragment as MarketFragment2
import com.telnedex.morhipo.ui.market.event.MessageEvent
import com.telnedex.morhipo.ui.market.home.MarketHomeFragment
import com.telnedex.morhipo.ui.market.list.MarketProductListFragment
import com.telnedex.morhipo.ui.market.productdetail.ProductDetailFragment2
import com.telnedex.morhipo.utilities.RemoteConfigManager
import com.telnedex.morhipo.utilities.ext.clearEditTextFocus
import com.telnedex.morhipo.utilities.ext.observeOld
import com.telnedex.morhipo.utilities.ext.showMaterialDialog

class MarketFragment : BaseMarketFragment(), MarketFragment2.MarketListener {
    companion object {
        /**
         * Starts the section on the home page; no product or category id is stored.
         */
        fun newInstance(): MarketFragment {
            return MarketFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable("initialPageType", MarketPageType.HOME)
                }
                arguments = bundle
            }
        }
        /**
         * Starts the section on the detail page of the given product; onCreate reads both keys
         * back.
         */
        fun newInstance(productId: String): MarketFragment {
            return MarketFragment().apply {
                val bundle = Bundle().apply {
                    putSerializable("initialPageType", MarketPageType.DETAIL)
                    putString("productId", productId)
                }
                arguments = bundle
            }
        }
    }

    private val viewModel: MarketFragmentViewModel by viewModels()

    private lateinit var binding: MarketFragmentBinding
    private var fragmentChangeListener: FragmentManager.OnBackStackChangedListener? = null
    /**
     * True when onViewCreated finds pages already on the child back stack, meaning the view was
     * rebuilt around existing pages; openPage and onBackPressed reset it, and cameBackFromStack
     * reports it to child pages.
     */
    private var backFromStack = false
    /**
     * Set just before an internal pop so the back stack listener knows to notify the page now on
     * top; the listener clears it after one use.
     */
    private var internalBackPressed = false
    private lateinit var initialPageType: MarketPageType
    private var productId: String = ""
    /**
     * No newInstance stores a category id, so sections started through them keep 0 here.
     */
    private var categoryId: Int = 0
    /**
     * Kept so an ADDRESS_DIALOG_CLOSE click can dismiss the sheet; cleared there and in onDetach.
     */
    private var addressBottomFragment: AddressBottomSheetFragment? = null

    //==========================Interface Results================//
    override val headerType: HeaderFragment.HeaderMode
        get() {
            return HeaderFragment.HeaderMode.HEADER_NONE
        }
    override fun showSnackbarMessage(message: String?, isError: Boolean) {
        // isError is not used; a null message falls back to the generic error text.
        Snackbar.make(binding.snackBarLayout, message ?: getString(R.string.an_error_occured), Snackbar.LENGTH_SHORT).show()
    }
    override fun manageProgressDialog(isLoading: Boolean) {
        listener?.manageProgressDialogVisibility(isLoading)
    }
    override fun openAddressDialog(addressList: List<Address>?, fromSplash: Boolean) {
        // A null list falls back to the addresses already held by the view model.
        val addresses = addressList ?: viewModel.addresses
        addressBottomFragment = AddressBottomSheetFragment().apply {
            val bundle = Bundle().apply {
                this.putParcelableArrayList("addressList", ArrayList(addresses))
                putBoolean("fromMainPage", fromSplash)
            }
            // The sheet gets this fragment's own view model instance, so its actions reach the
            // state stream that handleLiveData observes.
            marketFragmentViewModel = viewModel
            arguments = bundle
        }
        addressBottomFragment?.show(childFragmentManager, AddressBottomSheetFragment::class.java.simpleName)
    }
    override val selectedFooterItem: FooterSelectedItem
        get() = FooterSelectedItem.MARKET
    override fun openPage(fragment: MarketFragment2) {
        backFromStack = false
        clearSearchFocus()
        // With an empty back stack the first page replaces whatever is in the container; later
        // pages detach the current page instead of removing it, so popping their entry reattaches
        // it.
        var addFragment = false
        if (childFragmentManager.backStackEntryCount == 0) {
            addFragment = true
        }

        val ft = childFragmentManager.beginTransaction()
        try {
            ft.apply {
                val fragmentStack = fragment::class.java.simpleName
                if (addFragment) {
                    replace(R.id.fragmentView, fragment, fragmentStack)
                } else {
                    val inStackFragment = childFragmentManager.findFragmentById(R.id.fragmentView)
                    // When the back stack is non-empty the container must already hold a fragment,
                    // or this assertion throws.
                    detach(inStackFragment!!)
                    add(R.id.fragmentView, fragment, fragmentStack)
                    attach(fragment)
                }
                // Every page, the first one included, gets a back stack entry named after its
                // class, which is why isHomePage compares the count with 1.
                addToBackStack(fragmentStack)
                commit()
            }
        } catch (ex: Exception) {
        }
    }
    override fun closePage() {
        // Child pages close themselves through the same path as the back key.
        onBackPressed()
    }
    override fun getSelectedAddressId(): String {
        // Returns an empty string when no address is selected.
        return viewModel.getSelectedAddress()?.addressId?.toString() ?: ""
    }
    override fun getSearchText(): String {
        return binding.searchEditText.text.toString()
    }
    override fun getProductsInCart(): List<CartProduct> {
        return viewModel.cartProducts
    }
    override fun updateCartProducts(cartData: CartResponse?) {
        if (cartData == null) return
        viewModel.cartProducts = cartData.cartItems
        // A count of -1 or lower leaves the badge untouched; 0 is stored and shown like any other
        // count.
        if (cartData.marketItemCount > -1) {
            //update badge
            User.current().cart.count = cartData.marketItemCount
            listener?.setFooterCartBadgeCount(null)
        }
    }
    override fun cameBackFromStack(): Boolean {
        return backFromStack
    }
    //====================================================================//
    override fun onCreate(savedInstanceState:Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // A missing value, or one of another type, falls back to HOME.
            val pageType = it.getSerializable("initialPageType") as? MarketPageType
            initialPageType = pageType ?: MarketPageType.HOME
            categoryId = it.getInt("categoryId",0)
            productId = it.getString("productId","")
            // Because the arguments are cleared, a later onCreate on the same instance finds no
            // keys and falls back to HOME, category 0 and an empty product id.
            it.clear()
        }
    }
    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?): View {
        binding = MarketFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFragmentChangeListener()
        binding.setViewModel(viewModel)
        if (MorhipoApp.isTablet()) {
            context?.let { binding.searchBg.background = it.getDrawable(R.drawable.search_bg_big) }
        }
        manageSearch()
        setHeaderProfileNotificationBadge()

        // An empty child back stack means this is the first view for this instance, so the state
        // observer is registered and the start page opened; otherwise pages survived, and only the
        // header and footer are refreshed for the page on top.
        if (childFragmentManager.backStackEntryCount == 0) {
            handleLiveData()
            val marketFragment = when (initialPageType) {
                MarketPageType.HOME -> {
                    MarketHomeFragment.newInstance()
                }
                MarketPageType.DETAIL -> {
                    ProductDetailFragment2.newInstance(productId)
                }
                MarketPageType.LIST -> {
                    MarketProductListFragment.newInstance(categoryId)
                }
            }

            // Every start page other than HOME gets pendingReturn set; a fragment from
            // newInstance(productId), for example, opens the detail page with pendingReturn true.
            marketFragment.pendingReturn = initialPageType != MarketPageType.HOME
            openPage(marketFragment)
        } else {
            backFromStack = true
            manageCurrentFragmentPageView(true)
        }
        // Tells the view model whether the view was rebuilt, then asks it to load addresses with
        // no preset list; the result arrives as ADDRESS_LIST content.
        viewModel.flag = backFromStack
        viewModel.setInitialAddresses(null)

    }
    private fun setupFragmentChangeListener() {
        // The guard keeps at most one listener on the child manager; onDetach removes it and
        // resets the field so a later view can register again.
        if (fragmentChangeListener == null) {
            val fragmentChangeListener = FragmentManager.OnBackStackChangedListener {
                manageCurrentFragmentPageView()
            }
            this.fragmentChangeListener = fragmentChangeListener
            childFragmentManager.addOnBackStackChangedListener(fragmentChangeListener)
        }
    }
    /**
     * Called by the back stack listener after each push or pop, and with forceCall true when the
     * view is rebuilt or the address sheet closes; other page types leave mode, text and footer
     * unchanged.
     */
    private fun manageCurrentFragmentPageView(forceCall: Boolean = false) {
        val currentFragment = getCurrentFragment()
        // After an internal pop, or when forced, the page now on top is told it was hidden and
        // then resumed from the stack, and the flag is consumed.
        if (internalBackPressed || forceCall) {
            currentFragment?.onPageHidden()
            currentFragment?.onResumedFromBackStack()
            internalBackPressed = false
        }
        // Modes 0, 1 and 2 go to the binding for home, list and detail pages; home clears the
        // search text, a list page restores its own, and the detail page hides the footer.
        if (currentFragment is MarketHomeFragment) {
            binding.setMode(0)
            binding.searchEditText.setText(null)
            manageFooterVisibility(true, false)
        } else if (currentFragment is MarketProductListFragment) {
            binding.setMode(1)
            binding.searchEditText.setText(currentFragment.searchText)
            manageFooterVisibility(true, false)
        } else if (currentFragment is ProductDetailFragment2) {
            binding.setMode(2)
            manageFooterVisibility(false, false)
        }
    }
    fun onBackPressed() {
        backFromStack = false
        clearSearchFocus()
        // Only the start page is left, so back leaves the market section through the activity.
        if (isHomePage()) {
            activity?.onBackPressed()
        } else {
            // Set before the pop so the listener run by the pop sees it and notifies the exposed
            // page.
            internalBackPressed = true
            try {
                childFragmentManager.popBackStackImmediate()
            } catch (ex: Exception) {
            }
        }
    }
    fun isHomePage(): Boolean {
        // Because the start page also sits on the back stack, a count of 1 means only it remains,
        // even when it is a detail or list page.
        return childFragmentManager.backStackEntryCount == 1
    }
    private fun handleLiveData() {
        observeOld(viewModel.state) { state ->
            when (state) {
                is Loading -> {
                    manageProgressDialog(state.isLoading)
                    // Every load drives the progress dialog; only loads with externalType 1 also
                    // set the binding's loading state.
                    if (state.externalType == 1) {
                        binding.isLoading = state.isLoading
                    }
                }
                is MessageEvent -> {
                    //show snackbar or dialog
                    if (state.type == MessageEvent.MessageEventType.SNACK_BAR) {
                        showSnackbarMessage(state.message, true)
                    } else if (state.type == MessageEvent.MessageEventType.DIALOG) {
                        context?.showMaterialDialog(state.message, true)
                    }
                }
                is ContentLoaded<*> -> {
                    //success
                    if (state.type == MarketFragmentViewModel.MarketAction.ADDRESS_LIST || state.type == MarketFragmentViewModel.MarketAction.ADDRESS_DIALOG_UPDATE_LIST) {
                        // The payload holds the address list and the selected index; for example,
                        // three addresses with index 1 show the second address. The index must
                        // fall inside the list whenever the list is non-empty.
                        val data = state.data as Pair<List<Address>, Int>
                        if (data.first.isNotEmpty()) {
                            binding.address = data.first.get(data.second)
                        }
                        if (state.type == MarketFragmentViewModel.MarketAction.ADDRESS_DIALOG_UPDATE_LIST) {
                            showSnackbarMessage(getString(R.string.shippingAddressSelected), false)
                        }
                        //REFRESH CURRENT PAGE
                        getCurrentFragment()?.onPageShown()
                        //UPDATE PAGE VIEW IF BACK FROM STACK
                        if (backFromStack) manageCurrentFragmentPageView(true)
                    } else if (state.type == MarketFragmentViewModel.MarketAction.SEARCH_RESULT) {
                        val productList = state.data as ProductList
                        // Each search result pushes a new list page, even when a list page is
                        // already on top.
                        val fragment = MarketProductListFragment.newInstance(searchProductList = productList)
                        openPage(fragment)
                    }

                }
                is ItemClicked<*> -> {
                    handleOnClick(state)
                }
            }
        }
    }
    override fun onDetach() {
        super.onDetach()
        addressBottomFragment = null
        if (fragmentChangeListener != null) {
            childFragmentManager.removeOnBackStackChangedListener(fragmentChangeListener!!)
            fragmentChangeListener = null
        }
    }
    private fun handleOnClick(event: ItemClicked<*>) {
        clearSearchFocus()
        // Every click event must carry a type, or this assertion throws.
        val clickedType = event.type!!

        if (clickedType == MarketFragmentViewModel.MarketAction.BACK) {
            onBackPressed()
        } else if (clickedType == MarketFragmentViewModel.MarketAction.PROFILE) {
            MainActivity.activity.openProfileBottomSheet()
        } else if (clickedType == MarketFragmentViewModel.MarketAction.ADDRESS_DIALOG_OPEN) {
            val addressList = event.item as List<Address>
            openAddressDialog(addressList)
        } else if (clickedType == MarketFragmentViewModel.MarketAction.ADDRESS_DIALOG_CLOSE) {
            // Dropping the reference after dismissal lets the next open create a fresh sheet; the
            // forced refresh then notifies the current page as after an internal back.
            addressBottomFragment?.dismiss()
            addressBottomFragment = null
            manageCurrentFragmentPageView(true)
        } else if (clickedType == MarketFragmentViewModel.MarketAction.CLOSE_SEARCH) {
            clearSearchFocus()
        }
    }
    private fun manageSearch() {
        binding.searchEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchText = v.editableText.toString().trim()
                if (searchText.isNotEmpty()) {
                    // Any page other than the home page, the detail page included, is reported as
                    // "MarketList".
                    val currentPage = if (getCurrentFragment() is MarketHomeFragment) "MarketHome" else "MarketList"
                    MarketAnalytics.trackSearch(searchText, currentPage)
                    // Analytics gets the trimmed text, while the view model receives the text as
                    // typed.
                    viewModel.searchProducts(v.text.toString())
                    v.clearEditTextFocus()
                    true
                } else false
            } else false
        }
    }
    private fun clearSearchFocus() {
        binding.searchEditText.clearEditTextFocus()
    }
    private fun setHeaderProfileNotificationBadge() {
        val unreadMessageCount = mivetra.android_wis.WisInbox.getUnreadMessageCount(MainActivity.activity)
        if (RemoteConfigManager.getInitData().isNotificationCenterEnabled && unreadMessageCount > 0) {
            // Counts above 9 show as "9+", so 12 gives "9+" and 5 gives "5"; the badge is hidden
            // when the notification center is off or nothing is unread.
            val text = if (unreadMessageCount > 9) "9+" else unreadMessageCount.toString()
            binding.profileNotificationBadge.text = text
            binding.profileNotificationBadge.visibility = View.VISIBLE
        } else {
            binding.profileNotificationBadge.visibility = View.GONE
        }
    }
    /**
     * Returns the page in the container only when it is a MarketFragment2, otherwise null, so
     * callers use safe calls on the result.
     */
    private fun getCurrentFragment(): MarketFragment2? {
        val fragment = childFragmentManager.findFragmentById(R.id.fragmentView)
        return if (fragment is MarketFragment2) fragment else null
    }
}
