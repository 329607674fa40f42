package com.telnedex.morhipo.migration.faq.screens.list

import com.telnedex.morhipo.migration.faq.data.remote.FaqController
import com.telnedex.morhipo.migration.faq.data.state.ExchangeFlow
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
   * Names are kept in FAQItems order, so row i corresponds to FAQItems[i].
   */
  object FaqItemNamesProvider : () -> ArrayList<String> {
    override fun invoke(): ArrayList<String> {
      val list = ArrayList<String>()
      val selectedTitle = ExchangeFlow.getInstance() ?: run {
        ExchangeFlow.setInstance(ExchangeFlow())
        ExchangeFlow.getInstance()!!
      }
      selectedTitle.grabSelectedTitle().FAQItems.forEach({
        list.add(it.FAQItemName)
      })
      return list
    }
  }

  object FaqTitleProvider : () -> String {
    override fun invoke(): String {
      val selectedTitle = ExchangeFlow.getInstance() ?: run {
        ExchangeFlow.setInstance(ExchangeFlow())
        ExchangeFlow.getInstance()!!
      }
      return selectedTitle.grabSelectedTitle().FAQTitleName
    }
  }

  object FaqItemSelectAction : (Int) -> Unit {
    override fun invoke(index: Int) {
      val selectedTitle = ExchangeFlow.getInstance() ?: run {
        ExchangeFlow.setInstance(ExchangeFlow())
        ExchangeFlow.getInstance()!!
      }
      // The index comes from the row position. This throws if FAQItems has fewer entries than when
      // the rows were built.
      val selectedItem = selectedTitle.grabSelectedTitle().FAQItems[index]
      val selection = ExchangeFlow.getInstance() ?: run {
        ExchangeFlow.setInstance(ExchangeFlow())
        ExchangeFlow.getInstance()!!
      }
      // The item is stored before loadFeedbackBody runs. The detail providers read it back through
      // grabSelectedItem.
      selection.setSelectedItem(selectedItem)
      FaqController.getInstance()!!.loadFeedbackBody()
    }
  }

  object FaqBackAction : () -> Unit {
    override fun invoke() {
      val selection = ExchangeFlow.getInstance() ?: run {
        ExchangeFlow.setInstance(ExchangeFlow())
        ExchangeFlow.getInstance()!!
      }
      // Only the item is cleared; the selected title stays set.
      selection.clearSelectedItem()
      FaqController.getInstance()!!.loadCallTitles()
    }
  }
}
