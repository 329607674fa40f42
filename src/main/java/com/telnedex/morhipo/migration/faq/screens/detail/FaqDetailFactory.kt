/*
 * Builds the FAQ detail page and gives it callbacks instead of fixed strings, so nothing is read
 * from FaqSelection until the page asks. The view pulls its title, question and answer through
 * FaqTextProvider entries, and runs FaqDismissAction when it is hidden. That action hands control
 * back to FaqController to load feedback titles.
 */
package com.telnedex.morhipo.migration.faq.screens.detail

import com.telnedex.morhipo.migration.faq.data.remote.FaqController
import com.telnedex.morhipo.migration.faq.state.FaqSelection
import com.telnedex.morhipo.layout.BaseLayout
import com.telnedex.morhipo.utilities.AppUtils
import com.telnedex.morhipo.layout.LayoutHolder

class FaqDetailFactory: LayoutHolder() {

  /**
   * Each needs* property receives a function object, and the view calls it later; the question and
   * answer are read both in createViews and again in onPageShown.
   */
  override fun createLayout(): BaseLayout {
    val view = FaqDetailView()
    view.needsTitle = FaqTextProvider.TITLE
    view.needsQuestion = FaqTextProvider.NAME
    view.needsAnswer = FaqTextProvider.DESCRIPTION
    view.needsBackImplementation = FaqDismissAction
    return view
  }

  /**
   * Each entry looks up the shared FaqSelection when it is called, creating one if none is set.
   * The page therefore shows whatever title or item is selected at the moment it asks.
   */
  enum class FaqTextProvider: () -> String {
    TITLE {
      override fun invoke(): String {
        val flow = FaqSelection.getInstance() ?: run {
          FaqSelection.setInstance(FaqSelection())
          FaqSelection.getInstance()!!
        }
        return flow.getSelectedTitle().FAQTitleName
      }
    },
    NAME {
      override fun invoke(): String {
        val flow = FaqSelection.getInstance() ?: run {
          FaqSelection.setInstance(FaqSelection())
          FaqSelection.getInstance()!!
        }
        return flow.getSelectedItem().FAQItemName
      }
    },
    DESCRIPTION {
      override fun invoke(): String {
        val flow = FaqSelection.getInstance() ?: run {
          FaqSelection.setInstance(FaqSelection())
          FaqSelection.getInstance()!!
        }
        // The item description goes through AppUtils.fromHtmlCompat and is flattened to plain text
        // with toString before trimming.
        val html = AppUtils.fromHtmlCompat(flow.getSelectedItem().FAQItemDescription).toString()
        // Drop trailing whitespace
        var i = html.length
        // The loop walks back from the end until it meets a non-whitespace character. For
        // "Ans\n\n" (length 5), i goes 4, 3, then stops at 2, giving "Ans". If the text is empty
        // or all whitespace, i ends at -1 and the result is an empty string.
        while (--i >= 0 && Character.isWhitespace(html[i])) {
          // NOOP
        }
        return html.subSequence(0, i + 1).toString()
      }
    }
  }

  object FaqDismissAction: () -> Unit {
    override fun invoke() {
      // The `!!` throws if no FaqController instance has been set when the detail page is hidden.
      FaqController.getInstance()!!.loadFeedbackTitles()
    }
  }
}
