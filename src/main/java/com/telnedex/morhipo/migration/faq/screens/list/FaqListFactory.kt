/*
 * Builds the FAQ item list page for the currently selected title and wires its callbacks to
 * FaqSelection and FaqController. The title and item names are read from the selected title when
 * the view asks. Tapping a row stores that item as the selected item and asks the controller to
 * load the body. Hiding the page clears the item and asks the controller to load call titles. Each
 * callback creates a FaqSelection if none is set.
 */
package com.telnedex.morhipo.migration.faq.screens.list

import com.telnedex.morhipo.migration.faq.data.remote.FaqController
import com.telnedex.morhipo.migration.faq.state.FaqSelection
import com.telnedex.morhipo.layout.BaseLayout
import com.telnedex.morhipo.layout.LayoutHolder

class FaqListFactory: LayoutHolder() {

  override fun createLayout(): BaseLayout {
    val view = FaqListView()
    view.needsTitle = FaqTitleProvider
    view.needsItems = FaqItemNamesProvider
    view.needsListItemOnClick = FaqItemSelectAction
    view.needsBackImplementation = FaqBackAction
    return view
  }

  /**
   * Names are copied in FAQItems order, so row position i in the list view maps back to
   * FAQItems[i] in FaqItemSelectAction.
   */
  object FaqItemNamesProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
      val list = ArrayList<String>()
      val selectedTitle = FaqSelection.getInstance() ?: run {
        FaqSelection.setInstance(FaqSelection())
        FaqSelection.getInstance()!!
      }
      selectedTitle.getSelectedTitle().FAQItems.forEach({
        list.add(it.FAQItemName)
      })
      return list
    }
  }

  object FaqTitleProvider : () -> String {
    override fun invoke(): String {
      val selectedTitle = FaqSelection.getInstance() ?: run {
        FaqSelection.setInstance(FaqSelection())
        FaqSelection.getInstance()!!
      }
      return selectedTitle.getSelectedTitle().FAQTitleName
    }
  }

  object FaqItemSelectAction : (Int) -> Unit {
    override fun invoke(index: Int) {
      val selectedTitle = FaqSelection.getInstance() ?: run {
        FaqSelection.setInstance(FaqSelection())
        FaqSelection.getInstance()!!
      }
      // The index comes from the tapped row's position. It is valid only while the selected title
      // still has the items the list was built from, and an out-of-range index throws.
      val selectedItem = selectedTitle.getSelectedTitle().FAQItems[index]
      val selection = FaqSelection.getInstance() ?: run {
        FaqSelection.setInstance(FaqSelection())
        FaqSelection.getInstance()!!
      }
      // The item is stored before loadFeedbackBody runs. The detail providers read it back through
      // getSelectedItem.
      selection.setSelectedItem(selectedItem)
      FaqController.getInstance()!!.loadFeedbackBody()
    }
  }

  object FaqBackAction : () -> Unit {
    override fun invoke() {
      val selection = FaqSelection.getInstance() ?: run {
        FaqSelection.setInstance(FaqSelection())
        FaqSelection.getInstance()!!
      }
      // Only the selected item is cleared here. The `!!` on the next line throws if no
      // FaqController instance exists.
      selection.clearSelectedItem()
      FaqController.getInstance()!!.loadCallTitles()
    }
  }
}
