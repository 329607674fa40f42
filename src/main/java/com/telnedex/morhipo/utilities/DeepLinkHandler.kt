package com.telnedex.morhipo.utilities

import android.net.Uri
import androidx.fragment.app.Fragment
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.activities.MainActivity
import com.telnedex.morhipo.fragments.main.FragmentNavigator
import com.telnedex.morhipo.fragments.main.PSFragment
import com.telnedex.morhipo.fragments.navigation.MenuItemPickerFragment
import com.telnedex.morhipo.fragments.others.SearchFragment
import com.telnedex.morhipo.fragments.others.SpecialContentPageFragment
import com.telnedex.morhipo.fragments.product.ProductListFragment
import com.telnedex.morhipo.fragments.profile.AddNewPasswordFragment
import com.telnedex.morhipo.fragments.profile.LoyaltyInfoFragment
import com.telnedex.morhipo.fragments.profile.SigninFragment
import com.telnedex.morhipo.models.BrandsList
import com.telnedex.morhipo.models.Campaign
import com.telnedex.morhipo.models.MenuItem
import com.telnedex.morhipo.models.Product
import com.telnedex.morhipo.models.User
import com.telnedex.morhipo.service.ApiClient
import com.telnedex.morhipo.service.ShortMorhipoAPI
import com.telnedex.morhipo.service.helpers.BaseCallback
import com.telnedex.morhipo.service.response.SearchResponse
import com.telnedex.morhipo.ui.market.MarketFragment
import com.telnedex.morhipo.v.productdetail.ProductDetailFragment

/**
 * Opens the screen a link points at. Deep links (morhipo://KIND/ARG...?...) name the screen in the
 * host; web links (http/https) are matched on their path, and any other web page is looked up as
 * a product listing and otherwise shown in the in-app web view. Kinds and listing types are matched
 * ignoring case, since slider links arrive lower-cased; query parameter names are lower case.
 * Screens that need an account go through sign-in first.
 */
object DeepLinkHandler {
    @JvmField
    val instance: DeepLinkHandler = this

    val api: ShortMorhipoAPI
        get() = ApiClient.getInstance().shortApi

    /**
     * For links handed over as they came, e.g. a notification's; a null or empty one does nothing.
     */
    @JvmStatic
    fun handle(url: String?) {
        handleIncomingUri(url)
    }

    /**
     * A null link or one without a scheme does nothing.
     */
    @JvmStatic
    fun handleIncomingUri(url: String?) {
        val link = url?.trim() ?: return
        val scheme = Uri.parse(link).scheme?.lowercase() ?: return
        val linkType = if (scheme == "http" || scheme == "https") LinkType.UNIVERSAL_LINK else LinkType.DEEP_LINK
        when (linkType) {
            LinkType.DEEP_LINK -> openDeepLink(Uri.parse(link))
            LinkType.UNIVERSAL_LINK -> openUniversalLink(link)
        }
    }

    private fun openDeepLink(uri: Uri) {
        val kind = uri.host?.lowercase() ?: return
        val args: List<String> = uri.pathSegments
        val arg: String? = args.firstOrNull()
        when (kind) {
            "discount" -> {
                val departmentId = arg ?: uri.getQueryParameter("departmentid")
                if (departmentId != null) AppCache.getInstance().setPendingDepartmentId(departmentId)
                showFragment(PSFragment(), 4)
            }
            "product" -> if (arg != null) openProductDetail(Product(arg))
            "cp" -> if (arg != null) {
                val product = Product(arg)
                product.PSCampaignID = args.getOrNull(1)?.toIntOrNull()?.takeIf { it != 0 }
                openProductDetail(product)
            }
            "list" -> {
                val type = uri.getQueryParameter("type") ?: return
                openListing(type, uri.getQueryParameter("id"), uri.getQueryParameter("gp"))
            }
            "cart" -> runLoginRequired(OpenCartAction)
            "favorites" -> runLoginRequired(OpenFavoritesAction)
            "orders" -> runLoginRequired(OpenOrdersAction)
            "coupons" -> runLoginRequired(OpenMyCouponsAction)
            "returns" -> runLoginRequired(OpenMyReturnsAction)
            "receipt" -> if (arg != null) runLoginRequired(OpenFragmentWithArgumentAction(arg))
            "profile" -> runLoginRequired(OpenProfileDetailsAction)
            "savedcards" -> runLoginRequired(OpenSavedCreditCardAction)
            "market" -> if (RemoteConfigManager.getInitData().isMorhipoMarketVisible) {
                runLoginRequired(OpenMarketAction(if (arg != null) MarketFragment.newInstance(arg) else MarketFragment.newInstance()))
            }
            "loyalty" -> runLoginRequired { openLoyaltyProfileIfLoggedIn() }
            // A link from outside opens only the shop's own pages in the in-app web view.
            "cargo" -> uri.getQueryParameter("url")?.takeIf { it.startsWith(MorhipoApp.instance.getString(R.string.base_url) + "/") }?.let { openCargoTracking(it) }
            "addtocart" -> if (args.isNotEmpty()) runLoginRequired(AddToCartAction(args))
            "addtofavorites" -> if (arg != null) runLoginRequired(AddToFavoritesAction(arg))
            // campaign, department, category, brand, search, merchant: the listing kinds.
            else -> openListing(kind, arg ?: uri.getQueryParameter("id"), uri.getQueryParameter("gp"))
        }
    }

    private fun openUniversalLink(url: String) {
        val uri = Uri.parse(url)
        val segments = uri.pathSegments
        if (url.contains("morpass-uyelik") && uri.getQueryParameter("token") != null) {
            // The approval link of the loyalty SMS.
            val fragment = LoyaltyInfoFragment()
            fragment.approvalCode = uri.getQueryParameter("token")!!
            showFragment(fragment, 1)
        } else if (url.contains("morpass-uyelik")) {
            runLoginRequired { openLoyaltyProfileIfLoggedIn() }
        } else if (uri.getQueryParameter("ForgotPasswordActivationKey") != null) {
            // The link of the forgotten-password mail.
            val fragment = AddNewPasswordFragment()
            fragment.activationKey = uri.getQueryParameter("ForgotPasswordActivationKey")
            fragment.show(FragmentNavigator.fragmentManager, "AddNewPasswordFragment")
        } else if (segments.size >= 2 && segments[0].equals("dekont", true)) {
            runLoginRequired(OpenFragmentWithArgumentAction(segments[1]))
        } else {
            // A page that lists products opens as a product list; any other page is shown as it is.
            ProgressDialogs.showProgress()
            api.searchWithCampaignFromDeeplink(url).enqueue(object : BaseCallback<SearchResponse>() {
                override fun onSuccess(data: SearchResponse?) {
                    ProgressDialogs.dismissProgress()
                    val result = data?.Result
                    if (result?.ProductList != null && result.selectedFilters != null) {
                        val fragment = ProductListFragment()
                        fragment.isDepartmentPage = false
                        fragment.searchResponse = data
                        fragment.needsSearchLoad = true
                        showFragment(fragment, 1)
                    } else {
                        openWebPage(url, "")
                    }
                }
            })
        }
    }

    /**
     * type is one of the ListingType strings, compared ignoring case. An unknown type or a
     * missing id (the keyword for search, the code for merchant) does nothing, except that
     * search without a keyword opens the search screen.
     */
    private fun openListing(type: String, id: String?, groupParam: String?) {
        val listingType = ListingType.values().firstOrNull { it.type.equals(type, true) } ?: return
        if (id == null) {
            if (listingType == ListingType.SEARCH) showFragment(SearchFragment(), 4)
            return
        }
        ProductSearch.groupParam = groupParam
        when (listingType) {
            ListingType.CAMPAIGN -> {
                val campaignId = id.toIntOrNull() ?: return
                val campaign = Campaign()
                campaign.CampaignID = campaignId
                ProductSearch.setCampaign(campaign)
                val fragment = ProductListFragment()
                fragment.isDepartmentPage = false
                fragment.campaign = campaign
                showFragment(fragment, 1)
            }
            ListingType.DEPARTMENT, ListingType.CATEGORY -> {
                val departmentId = id.toIntOrNull() ?: return
                ProductSearch.methodId = id
                ProductSearch.methodName = listingType.type
                // A link's listing starts without the filters of the list seen before it.
                MainActivity.activity.switchToDepartmentWithID(departmentId, true)
            }
            ListingType.BRAND -> {
                val brand = BrandsList.Brand()
                brand.PropertyValueID = id
                brand.Name = ""
                ProductSearch.searchByBrand(brand)
                ProductSearch.methodId = id
                ProductSearch.methodName = listingType.type
                val fragment = ProductListFragment()
                fragment.isDepartmentPage = false
                fragment.isBrandPage = true
                fragment.brand = brand
                showFragment(fragment, 1)
            }
            ListingType.SEARCH -> SearchFragment.search(id)
            ListingType.STORE -> {
                ProductSearch.searchMerchant(null, id)
                val fragment = ProductListFragment()
                fragment.isDepartmentPage = false
                showFragment(fragment, 1)
            }
        }
    }

    /**
     * mode is the navigator's animation code: 1 slides in sideways, 2 from below, and 4 (no
     * animation) is used for the tab screens. The fragment replaces the current one on the back
     * stack; it selects its own footer tab when its view is created.
     */
    fun showFragment(fragment: Fragment, mode: Int) {
        FragmentNavigator.instance.replaceFragmentWithAnimation(fragment, true, mode)
    }

    /**
     * Runs the action at once for a signed-in user; otherwise shows sign-in and runs it after.
     */
    private fun runLoginRequired(action: () -> Unit) {
        if (User.current().isLoggedIn == true) {
            action()
            return
        }
        val signinFragment = SigninFragment()
        signinFragment.signinCompletedListener = object : SigninFragment.SigninCompletedListener {
            override fun onSigninCompleted() {
                action()
            }
        }
        showFragment(signinFragment, 1)
    }

    /**
     * Opens the cart, through sign-in when signed out.
     */
    fun openLoginRequiredAction() {
        runLoginRequired(OpenCartAction)
    }

    fun openFavoritesAction() {
        runLoginRequired(OpenFavoritesAction)
    }

    /**
     * 0 opens the loyalty landing page, any other value the loyalty profile page.
     */
    fun openLoyaltyScreen(screen: Int) {
        val fragment = SpecialContentPageFragment()
        fragment.contentUrl = "-1"
        fragment.contentType = if (screen == 0) 3 else 5
        fragment.scrollPosition = 0
        fragment.title = MorhipoApp.instance.getString(R.string.loyalty_profile_header)
        showFragment(fragment, 4)
    }

    /**
     * Asks for the loyalty profile; LoyaltyStatusCallback picks the screen. Does nothing when
     * signed out.
     */
    fun openLoyaltyProfileIfLoggedIn() {
        if (User.current().isLoggedIn != true) return
        ProgressDialogs.showProgress()
        api.getLoyaltyProfile().enqueue(LoyaltyStatusCallback())
    }

    /**
     * The carrier's tracking page is loaded as it is, without the platform query.
     */
    fun openCargoTracking(url: String?) {
        if (url.isNullOrEmpty()) return
        openWebPage(url, "")
    }

    private fun openWebPage(url: String, title: String) {
        val fragment = SpecialContentPageFragment()
        fragment.contentUrl = url
        fragment.contentType = 6
        fragment.scrollPosition = 0
        fragment.title = title
        showFragment(fragment, 1)
    }

    /**
     * Opens a picker whose tabs are the item's children; an item without children is followed
     * as a link, as a leaf in the picker is.
     */
    fun openMenuItemPicker(item: MenuItem, children: ArrayList<MenuItem>?) {
        if (children.isNullOrEmpty()) {
            handleIncomingUri("morhipo://" + item.RedirectUrl)
            return
        }
        val fragment = MenuItemPickerFragment()
        fragment.selectedItem = children[0]
        fragment.items = children
        fragment.childItems = children[0].Children
        fragment.menuPath = "SeasonMenu/" + item.Text
        showFragment(fragment, 1)
    }

    /**
     * A product with a PSCampaignID opens as that campaign's product.
     */
    fun openProductDetail(product: Product) {
        val fragment = ProductDetailFragment.newInstance()
        fragment.product = product
        val campaignId = product.PSCampaignID
        if (campaignId != null) {
            fragment.isForCampaign = true
            fragment.campaignID = campaignId
        }
        showFragment(fragment, 4)
    }
}
