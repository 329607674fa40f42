/*
 * Keeps the state behind a market product list: main categories, the sub categories and products
 * of the chosen main category, and the cart. It turns server responses and taps into events posted
 * on mutableState. Loading starts in loadMainCategories or onProductListLoaded, which pick a main
 * category and call loadProducts. Its result replaces the sub categories and goes through
 * updateProducts into filterProductsByCategory, which decides what is displayed. Row positions
 * from the view index the displayed products list.
 */
package com.telnedex.morhipo.ui.market.list

import android.view.View
import com.evmerel.morhipomarketsdk.model.CartProduct
import com.evmerel.morhipomarketsdk.model.CartResponse
import com.evmerel.morhipomarketsdk.model.Category
import com.evmerel.morhipomarketsdk.model.MarketProduct
import com.evmerel.morhipomarketsdk.model.ProductList
import com.telnedex.morhipo.R
import com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ContentType
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MarketViewModel
import com.telnedex.morhipo.ui.market.event.MessageEvent
import com.telnedex.morhipo.utilities.ext.ifTrueOrNull
import shop.api.ShopRepository

class MarketProductListFragmentViewModel(
    private val sdk: ShopRepository
) : MarketViewModel() {
    /* Query to pass for sdk requests */
    var query = ""

    /* Cached data for selected and unselected events*/
    private var selectedMainCategoryIndex = 0
    private var selectedCategoryIndex = 0
    /**
     * Every product of the current main category, with cart quantities copied in. products is
     * either this list or a subset of the same objects, so a qty change made through one shows in
     * the other.
     */
    private var allProducts: List<MarketProduct> = mutableListOf()

    /* Products list in display*/
    private var products: List<MarketProduct> = mutableListOf()

    /* Cached data for main category and category lists*/
    private var mainCategories: List<MainCategorySimplified> = mutableListOf()
    private var categories: List<Category> = mutableListOf()

    /* Current shopping products */
    private var cartProducts: List<CartProduct> = mutableListOf()

    /* Updated items state of the product list */
    private fun updateProducts(data: List<MarketProduct>, isBarcode: Boolean = false) {
        // Copies each product's cart quantity onto the product object itself. If a product appears
        // more than once in cartProducts, the last match wins; products not in the cart keep their
        // own qty.
        val prods = mutableListOf<MarketProduct>()
        data.let {
            for (productResponse in it) {
                for (cartProduct in cartProducts) {
                    if (productResponse.productId == cartProduct.productId) {
                        productResponse.qty = cartProduct.qty
                    }
                }
                prods.add(productResponse)
            }
            allProducts = prods
            // Called with no category, so every new product list is shown unfiltered.
            filterProductsByCategory(isBarcode = isBarcode)
        }
    }

    /* Filter products by sub category. When called with null all products are shown*/
    private fun filterProductsByCategory(
        category: Category? = null,
        isBarcode: Boolean = false
    ) {
        // Taken before the loop below can change selectedCategoryIndex, so it holds the previous
        // selection that nextSelectedIndex compares against.
        val index = (category == null).ifTrueOrNull(-1) ?: selectedCategoryIndex
        if (category != null) {
            // If no item equals category, every item is marked unselected and
            // selectedCategoryIndex keeps its old value.
            categories.forEachIndexed { ind, item ->
                val selected = item == category
                if (selected) selectedCategoryIndex = ind
                item.selected = selected
            }
            mutableState.postValue(
                ContentLoaded(
                    categories,
                    ListEventType.SUB_CATEGORY
                )
            )
            mutableState.postValue(
                ItemClicked(
                    nextSelectedIndex(
                        selectedCategoryIndex,
                        index,
                        ListEventType.SUB_CATEGORY
                    ),
                    ListEventType.SUB_CATEGORY
                )
            )
            val prodList = mutableListOf<MarketProduct>()
            allProducts.forEach {
                if (it.categories.contains(category)) prodList.add(it)
            }
            products = prodList
        } else {
            products = allProducts
        }
        val eventType = isBarcode.ifTrueOrNull(ListEventType.SEARCH_PRODUCTS) ?: ListEventType.PRODUCTS
        mutableState.postValue(ContentLoaded(products, eventType))
    }

    /* Calculates which item (category, main category, ...) is selected on each selection by user*/
    private fun nextSelectedIndex(selected: Int, ind: Int, eventType: ListEventType): Int {
        val maxItems = (eventType == ListEventType.MAIN_CATEGORY).ifTrueOrNull(
            mainCategories.size
        ) ?: categories.size
        // Returns selected unchanged when it is 0, 1 or maxItems - 1, except that 1 becomes 0 when
        // the old index is greater. Otherwise it gives selected - 1 when the old index is not -1
        // and at least selected, and selected + 1 in every other case. With maxItems 10: selected
        // 3 and old 5 gives 2, old 1 or -1 gives 4, and selected 1 with old 4 gives 0.
        return if ((selected == 0) || (selected == 1) || (selected == maxItems - 1)) (if ((ind > selected) && (selected == 1)) 0 else selected) else
            ((if ((ind != -1) && (ind >= selected)) selected - 1 else selected + 1))
    }

    /* Fetches products of a certain main category*/
    private fun loadProducts(mainCategory: MainCategorySimplified, isUserRequest: Boolean = false) {
        // Only user requests raise the holder here, because both non-user callers raised it before
        // calling; the callback lowers it in every outcome.
        if (isUserRequest) {
            postHolderValue(true)
        }
        sdk.fetchProductList(mainCategory.id) { productList, error ->
            postHolderValue(false)
            if (productList != null) {
                mutableState.postValue(
                    ContentLoaded(
                        mainCategory.name,
                        ListEventType.ANALYTICS
                    )
                )
                // The tapped category is passed only for a user request. Other loads keep the
                // selection already flagged in mainCategories, and the main category list is
                // posted in both cases.
                updateMainCategorySelection(
                    false,
                    isUserRequest.ifTrueOrNull(mainCategory)
                )
                // Sub categories come with the product list response and replace the previous
                // ones.
                categories = productList.filters.categories
                mutableState.postValue(
                    ContentLoaded(
                        categories,
                        ListEventType.SUB_CATEGORY
                    )
                )
                updateProducts(productList.products)
            } else {
                // A failed tap only shows a snack bar, while a failed first load posts
                // DIALOG_GO_BACK, since nothing could be shown.
                mutableState.postValue(
                    MessageEvent(
                        error,
                        if (isUserRequest) MessageEvent.MessageEventType.SNACK_BAR else
                            MessageEvent.MessageEventType.DIALOG_GO_BACK
                    )
                )
            }
        }
    }

    /* Adds or removes an item from the cart*/
    private fun changeQuantity(position: Int, eventType: ListEventType) {
        // Stops before any cart request; the holder raised by onProductActionClick is lowered
        // again.
        if (query.isEmpty()) {
            postHolderValue(false)
            mutableState.postValue(ContentLoaded(null, ListEventType.NO_ADDRESS))
            return
        }

        val update = products[position]
        // Example: qty 2 becomes 3 for QTY_ADD or 1 for QTY_REMOVE. The product keeps its old qty
        // until the server accepts the change.
        val newQty = if (eventType == ListEventType.QTY_ADD) update.qty + 1 else update.qty - 1
        // Stays -1 when the request fails, so the CartResponse posted below then carries -1 as its
        // count.
        var totalQty = -1
        sdk.changeCartQuantity(update.productId, newQty, query) { body, error ->
            postHolderValue(false)
            if (body != null) {
                cartProducts = body.cartItems
                totalQty = body.marketItemCount
                update.qty = newQty
            } else {
                mutableState.postValue(
                    MessageEvent(
                        error,
                        MessageEvent.MessageEventType.SNACK_BAR
                    )
                )
            }
            // Posted after success and failure alike, so the view always gets the current products
            // and cart to redraw with.
            mutableState.postValue(
                ContentLoaded(
                    products to CartResponse(cartProducts.toMutableList(), totalQty),
                    eventType
                )
            )
        }
    }

    /* Updates the selected main category and notifies the view unless events are ignored */
    private fun updateMainCategorySelection(
        ignoreEvents: Boolean,
        mainCategory: MainCategorySimplified? = null
    ) {
        val index = (mainCategory == null).ifTrueOrNull(-1) ?: selectedMainCategoryIndex
        mainCategories.forEachIndexed { ind, item ->
            if (mainCategory != null) {
                val selected = item == mainCategory
                if (selected) selectedMainCategoryIndex = ind
                item.selected = selected
            } else {
                // With no category given, the index follows the item already flagged selected. If
                // several are flagged the last wins; if none is, the index stays unchanged.
                if (item.selected) selectedMainCategoryIndex = ind
            }
        }
        if (!ignoreEvents) {
            mutableState.postValue(
                ContentLoaded(
                    mainCategories,
                    ListEventType.MAIN_CATEGORY
                )
            )
            mutableState.postValue(
                ItemClicked(
                    nextSelectedIndex(
                        selectedMainCategoryIndex,
                        index,
                        ListEventType.MAIN_CATEGORY
                    ),
                    ListEventType.MAIN_CATEGORY
                )
            )
        }
    }

    /* Loads main categories, sub categories are loaded with the product list*/
    fun loadMainCategories(categoryId: Int) {
        postHolderValue(true)
        sdk.fetchMainCategories { categories, error ->
            if (categories != null) {
                val cats = mutableListOf<MainCategorySimplified>()
                categories.forEach {
                    // Flags the main category whose id equals categoryId. With no match,
                    // selectedMainCategoryIndex keeps its current value and that entry is loaded.
                    cats.add(MainCategorySimplified(it.id, it.name, it.id == categoryId))
                }
                mainCategories = cats
                // Events are held back here because loadProducts posts the main category list once
                // its products arrive.
                updateMainCategorySelection(true)
                loadProducts(mainCategories[selectedMainCategoryIndex])
            } else {
                mutableState.postValue(
                    MessageEvent(
                        error,
                        MessageEvent.MessageEventType.DIALOG_GO_BACK
                    )
                )
            }
        }
    }

    /* Shows barcode search results, or loads the products of the selected main category*/
    fun onProductListLoaded(mainCategoryList: List<MainCategorySimplified>, body2: ProductList?) {
        // Does nothing while the inherited flag is set.
        if (flag) return
        postHolderValue(true)
        // A non-null body2 holds ready results. These are shown through updateProducts with
        // isBarcode, so they are posted as SEARCH_PRODUCTS and no main category is loaded.
        if (body2 != null) {
            postHolderValue(false)
            updateProducts(body2.products, true)
        } else {
            mainCategoryList.let {
                mainCategories = it
                updateMainCategorySelection(true, null)
                loadProducts(mainCategories[selectedMainCategoryIndex], false)
            }
        }
    }

    /* All user actions are handled here*/
    fun onProductActionClick(view: View, ind: Int) {
        // Re-enabled by the delayed post below, so further taps on this view within 400 ms do
        // nothing.
        view.isEnabled = false
        val update = products[ind]
        val oldQty = update.qty
        when (view.id) {
            R.id.addNew,
            R.id.plus -> {
                // Stops at stock: with qty 3 and quantity 3, 4 > 3 posts NOT_ENOUGH_STOCK instead
                // of a request.
                if (oldQty + 1 > update.quantity) {
                    mutableState.postValue(
                        MessageEvent(
                            update.name,
                            ListEventType.NOT_ENOUGH_STOCK
                        )
                    )
                } else {
                    postHolderValue(true)
                    changeQuantity(ind, ListEventType.QTY_ADD)
                }
            }
            R.id.minus,
            R.id.remove -> {
                // Removal needs qty 1 or more, so a tap here never asks for a negative quantity.
                if (oldQty - 1 >= 0) {
                    postHolderValue(true)
                    changeQuantity(ind, ListEventType.QTY_REMOVE)
                }
            }
            R.id.rootLayout -> {
                if (update.quantity > 0) {
                    mutableState.postValue(
                        ItemClicked(
                            update,
                            ListEventType.DETAIL
                        )
                    )
                }
            }
        }
        view.postDelayed({
            view.isEnabled = true
        }, 400)
    }

    /* Updates items by the update from cart*/
    fun updateCartProducts(body: List<CartProduct>?, forceUpdate: Boolean) {
        // The cart is always stored, with null becoming empty, so later updateProducts calls copy
        // its quantities. Only forceUpdate rewrites the displayed products now.
        cartProducts = body ?: mutableListOf()
        if (!forceUpdate) return
        val prods = mutableListOf<MarketProduct>()
        products.let {
            for (productResponse in it) {
                when {
                    // Products absent from the cart, or all products when the cart is empty, get
                    // qty 0.
                    cartProducts.isNotEmpty() -> {
                        var cartQty = 0
                        for (cartProduct in cartProducts) {
                            if (productResponse.productId == cartProduct.productId) cartQty = cartProduct.qty
                        }
                        productResponse.qty = cartQty
                    }
                    else -> productResponse.qty = 0
                }
                prods.add(productResponse)
            }
            products = prods
            // Sent with -1 as the count because no server count comes with this update.
            mutableState.postValue(
                ContentLoaded(
                    products to CartResponse(cartProducts.toMutableList(), -1),
                    ListEventType.QTY_UPDATE
                )
            )
        }
    }

    /* Handles main category (level 1) and sub category (level 2) selection*/
    fun onCategorySelected(position: Int, level: Int) {
        when (level) {
            // Level 1 fetches products from the server for the tapped main category. Level 2 only
            // filters the products already loaded, and any other level is ignored.
            1 -> loadProducts(mainCategories[position], true)
            2 -> {
                mutableState.postValue(
                    ItemClicked(
                        null,
                        ListEventType.SUB_CATEGORY
                    )
                )
                filterProductsByCategory(categories[position])
            }
        }
    }

    /**
     * Tags each posted ContentLoaded, ItemClicked or MessageEvent with what it carries.
     */
    enum class ListEventType : ContentType {
        MAIN_CATEGORY,
        SUB_CATEGORY,
        PRODUCTS,
        SEARCH_PRODUCTS,
        QTY_ADD,
        QTY_REMOVE,
        QTY_UPDATE,
        DETAIL,
        NO_ADDRESS,
        NOT_ENOUGH_STOCK,
        ANALYTICS
    }
}
