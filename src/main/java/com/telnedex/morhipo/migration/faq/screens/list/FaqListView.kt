/*
 * Shows the selected title's FAQ item names as a vertical stack of FaqTextRow rows under a header
 * page. createViews reads the names once and builds one row per name. Each row gets its index, its
 * text and an ItemClickAction that forwards that index to needsListItemOnClick.
 * applyExtraConstraints then chains each row under the one before it. The rows are not rebuilt on
 * show, so the names stay as they were at creation.
 */
package com.telnedex.morhipo.migration.faq.screens.list

import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.migration.faq.orderstatus.FaqTextRow
import com.telnedex.morhipo.ui.screen.ScreenMetrics
import com.telnedex.morhipo.header.page.HeaderPage
import com.telnedex.morhipo.ui.widgets.AppTextView

class FaqListView: HeaderPage() {

  lateinit var needsTitle: () -> String
  lateinit var needsItems: () -> ArrayList<String>
  lateinit var needsListItemOnClick: (Int) -> Unit
  lateinit var needsBackImplementation: () -> Unit

  /**
   * list_items holds the rows in the same order as items, so index - 1 in applyExtraConstraints is
   * always the row directly above.
   */
  private lateinit var items: ArrayList<String>
  private lateinit var list_items: ArrayList<FaqTextRow>

  override fun getTitle(): String {
    return needsTitle()
  }

  override fun onPageHidden() {
    needsBackImplementation()
  }

  override fun createViews() {
    super.createViews()
    items = needsItems()
    list_items = ArrayList()
    for ((index, item) in items.withIndex()) {
      val listItem = FaqTextRow(this)
      listItem.needsIndex = ItemPositionProvider(index)
      listItem.needsText = ItemTextProvider(item)
      listItem.needsOnClickImplementation = ItemClickAction(this, index)
      listItem.refresh()
      list_items.add(listItem)
    }
  }

  override fun applyExtraConstraints(set: ConstraintSet) {
    for ((index, item) in list_items.withIndex()) {
      // requireHolderView must return an AppTextView, or this cast throws.
      set.connect((item.requireHolderView as AppTextView).id, ConstraintSet.LEFT, contentView.id, ConstraintSet.LEFT, 0)
      set.connect((item.requireHolderView as AppTextView).id, ConstraintSet.RIGHT, contentView.id, ConstraintSet.RIGHT, 0)
      // The first row pins to the top of contentView with no margin. Each later row hangs 1dp
      // below the previous row, so row 2 anchors to row 1's bottom. An empty list adds no
      // constraints.
      if (index == 0) {
        set.connect((item.requireHolderView as AppTextView).id, ConstraintSet.TOP, contentView.id, ConstraintSet.TOP, 0)
      } else {
        val anchor = list_items[index - 1]
        set.connect((item.requireHolderView as AppTextView).id, ConstraintSet.TOP, (anchor.requireHolderView as AppTextView).id, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(1))
      }
    }
  }

}
