/*
 * Builds an FAQ page on HeaderPage with an OrderStatusLayout at the top, one FaqTextRow per string
 * from itemsProvider, and two FaqImageTextRow footer cells side by side, then ties them together
 * with ConstraintSet links. The owner fills the lateinit lambdas before createViews runs, and that
 * method wires them into the views and calls refresh on each. applyExtraConstraints then places
 * the rows using the views createViews made, so it must come after it.
 */
package com.telnedex.morhipo.migration.faq.support

import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.header.page.HeaderPage
import com.telnedex.morhipo.migration.faq.orderstatus.FaqImageTextRow
import com.telnedex.morhipo.migration.faq.orderstatus.FaqTextRow
import com.telnedex.morhipo.migration.faq.orderstatus.OrderStatusLayout
import com.telnedex.morhipo.ui.screen.ScreenMetrics

class FaqAccordionScreen : HeaderPage() {

    private lateinit var listView : OrderStatusLayout
    private lateinit var items : ArrayList<String>
    private lateinit var listItems : ArrayList<FaqTextRow>

    /**
     * Reading any of these lambdas before it is set throws UninitializedPropertyAccessException,
     * so all must be assigned before createViews runs or the page is hidden.
     */
    lateinit var itemTextProvider : (Int) -> String
    lateinit var itemClickHandler : (Int) -> Unit

    lateinit var itemsProvider : () -> ArrayList<String>
    lateinit var needsListItemOnClickImplementation : (Int) -> Unit
    lateinit var needsRectItemOnClickImplementation : (Int) -> Unit

    private lateinit var feedbackView: FaqImageTextRow
    private lateinit var callView: FaqImageTextRow

    lateinit var backHandler: () -> Unit

    override fun createViews() {
        super.createViews()

        listView = OrderStatusLayout(this)
        listView.needsSquareItemText = itemTextProvider
        listView.needsSquareItemOnClickImplementation = itemClickHandler
        listView.refresh()

        // The list is read once, and rows aren't rebuilt here if it changes later.
        items = itemsProvider()
        listItems = ArrayList()
        // Each row gets its index and text as value providers and a click object bound to this
        // screen and that index, so the third row carries index 2.
        items.forEachIndexed { index, s ->
            val item = FaqTextRow(this)
            item.needsIndex = IntValueProvider(index)
            item.needsText = StringValueProvider(s)
            item.needsOnClickImplementation = ListItemClick(this, index)
            item.refresh()
            listItems.add(item)
        }

        feedbackView = FaqImageTextRow(this)
        feedbackView.needsImage = FaqFooterLookup
        feedbackView.needsText = FeedbackTitleProvider
        feedbackView.needsOnClickImplementation = RectItemZeroClick(this)
        feedbackView.refresh()

        callView = FaqImageTextRow(this)
        callView.needsImage = FaqHeaderLookup
        callView.needsText = SupportPhoneProvider
        callView.needsOnClickImplementation = RectItemOneClick(this)
        callView.refresh()
    }

    override fun onPageHidden() {
        backHandler()
    }

    override fun applyExtraConstraints(set: ConstraintSet) {
        listItems.forEachIndexed { index, item ->
            set.connect(item.requireHolderView.id, ConstraintSet.LEFT, contentView.id, ConstraintSet.LEFT, 0)
            set.connect(item.requireHolderView.id, ConstraintSet.RIGHT, contentView.id, ConstraintSet.RIGHT, 0)

            // Rows stack down: row 0 sits 10dp below the layout's click item, and each later row
            // sits 1dp below the one before, so row 2 hangs from row 1.
            if(index == 0) {
                set.connect(item.requireHolderView.id, ConstraintSet.TOP, listView.clickItemView.id, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(10))
            } else {
                val previousItem = listItems[index-1]
                set.connect(item.requireHolderView.id, ConstraintSet.TOP, previousItem.requireHolderView.id, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(1))
            }
        }


        // The footer hangs from the last row, or from the layout's click item when there are no
        // rows. Both footer rows take the same top anchor, so they line up in one row.
        val footerAnchorId = if (listItems.isEmpty()) listView.clickItemView.id else listItems.last().requireHolderView.id
        set.connect(feedbackView.requireHolderView.id, ConstraintSet.TOP, footerAnchorId, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(10))
        set.connect(feedbackView.requireHolderView.id, ConstraintSet.LEFT, contentView.id, ConstraintSet.LEFT, 0)
        // centerViewId splits the width: the feedback row spans from the left edge to 1dp short of
        // it, and the call row mirrors that from 1dp past it to the right edge.
        set.connect(feedbackView.requireHolderView.id, ConstraintSet.RIGHT, centerViewId, ConstraintSet.LEFT, ScreenMetrics.dpToPx(1))

        set.connect(callView.requireHolderView.id, ConstraintSet.TOP, footerAnchorId, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(10))
        set.connect(callView.requireHolderView.id, ConstraintSet.RIGHT, contentView.id, ConstraintSet.RIGHT, 0)
        set.connect(callView.requireHolderView.id, ConstraintSet.LEFT, centerViewId, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(1))
    }

    override fun getTitle(): String {
        return "Sıkça Sorulan Sorular"
    }


}
