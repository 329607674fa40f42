package com.telnedex.morhipo.migration.faq.screens.detail

import com.telnedex.morhipo.migration.faq.data.remote.FaqController
import com.telnedex.morhipo.migration.faq.data.state.ExchangeFlow
import com.telnedex.morhipo.layout.BaseLayout
import com.telnedex.morhipo.layout.LayoutHolder

class FaqDetailFactory: LayoutHolder() {

  override fun createLayout(): BaseLayout {
    val view = FaqDetailView()
    view.needsTitle = FaqTextProvider.TITLE
    view.needsQuestion = FaqTextProvider.NAME
    view.needsAnswer = FaqTextProvider.DESCRIPTION
    view.needsBackImplementation = FaqDismissAction
    return view
  }

  /**
   * Each entry looks up the shared ExchangeFlow when it is called, creating one if none is set.
   * The page therefore shows whatever title or item is selected at the moment it asks.
   */
  enum class FaqTextProvider: () -> String {
    TITLE {
      override fun invoke(): String {
        val flow = ExchangeFlow.getInstance() ?: run {
          ExchangeFlow.setInstance(ExchangeFlow())
          ExchangeFlow.getInstance()!!
        }
        return flow.grabSelectedTitle().FAQTitleName
      }
    },
    NAME {
      override fun invoke(): String {
        val flow = ExchangeFlow.getInstance() ?: run {
          ExchangeFlow.setInstance(ExchangeFlow())
          ExchangeFlow.getInstance()!!
        }
        return flow.grabSelectedItem().FAQItemName
      }
    },
    DESCRIPTION {
      override fun invoke(): String {
        val flow = ExchangeFlow.getInstance() ?: run {
          ExchangeFlow.setInstance(ExchangeFlow())
          ExchangeFlow.getInstance()!!
        }
        val html = com.like.d.a.a(flow.grabSelectedItem().FAQItemDescription).toString()
        // Drop trailing whitespace
        var i = html.length
        // Scan back from the end. i stops on the last non-whitespace character, or at -1 if every
        // character is whitespace, which gives an empty string. For example, "ab \n" stops at i=1
        // and returns "ab".
        while (--i >= 0 && Character.isWhitespace(html[i])) {
          // NOOP
        }
        return html.subSequence(0, i + 1).toString()
      }
    }
  }

  /**
   * Invoked from onPageHidden of the detail page.
   */
  object FaqDismissAction: () -> Unit {
    override fun invoke() {
      FaqController.getInstance()!!.loadFeedbackTitles()
    }
  }
}
