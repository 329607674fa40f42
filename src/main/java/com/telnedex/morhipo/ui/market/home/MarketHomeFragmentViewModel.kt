/*
 * Fetches the main categories through the repository and reports progress, results and failures as
 * state events. It keeps the last fetched list so a tapped position can be turned into a selection
 * list for navigation.
 */
package com.telnedex.morhipo.ui.market.home

import com.evmerel.morhipomarketsdk.model.MainCategory
import com.telnedex.morhipo.ui.market.base.model.MainCategorySimplified
import com.telnedex.morhipo.ui.market.event.ContentLoaded
import com.telnedex.morhipo.ui.market.event.ItemClicked
import com.telnedex.morhipo.ui.market.event.Loading
import com.telnedex.morhipo.ui.market.event.MarketViewModel
import com.telnedex.morhipo.ui.market.event.MessageEvent
import shop.api.ShopRepository

class MarketHomeFragmentViewModel(private val sdk: ShopRepository) : MarketViewModel() {

    private var categories: List<MainCategory> = listOf()

    fun loadCategories() {
        // When the fragment came back from the back stack, nothing is fetched and no events are
        // posted.
        if (flag) return
        mutableState.postValue(Loading(true))
        sdk.fetchMainCategories { list: List<MainCategory>?, s: String? ->
            mutableState.postValue(Loading(false))
            // A null list counts as failure, and the callback's second argument becomes the dialog
            // text.
            if (list != null) {
                categories = list
                mutableState.postValue(ContentLoaded(list))
            } else {
                mutableState.postValue(MessageEvent(s, MessageEvent.MessageEventType.DIALOG_GO_BACK))
            }
        }
    }

    fun selectCategory(position: Int) {
        val list = ArrayList<MainCategorySimplified>()
        // Example: categories A, B, C with position 1 give (A,false), (B,true), (C,false); a
        // position outside the list marks none, and an empty category list gives an empty list.
        categories.forEachIndexed { index, categoryItem ->
            list.add(
                MainCategorySimplified(
                    categoryItem.id,
                    categoryItem.name,
                    index == position
                )
            )
        }
        mutableState.postValue(ItemClicked(list))
    }
}
