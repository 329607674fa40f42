/*
 * Shows one FAQ question with its answer below it under a header page, and all of its text comes
 * from function properties set by its creator. All four properties must be assigned before
 * createViews, getTitle or onPageHidden runs, or the lateinit access throws. createViews builds
 * and styles the two text views, applyExtraConstraints stacks them in contentView, and onPageShown
 * re-reads every provider, so a selection made after creation still shows.
 */
package com.telnedex.morhipo.migration.faq.screens.detail

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.ui.screen.ScreenMetrics
import com.telnedex.morhipo.ui.theme.ColorScheme
import com.telnedex.morhipo.ui.theme.FontManager
import com.telnedex.morhipo.header.page.HeaderPage
import com.telnedex.morhipo.ui.widgets.AppTextView

class FaqDetailView: HeaderPage() {

  lateinit var needsTitle: () -> String
  lateinit var needsQuestion: () -> String
  lateinit var needsAnswer: () -> String
  lateinit var needsBackImplementation: () -> Unit

  /**
   * These are created only in createViews, so onPageShown and applyExtraConstraints must not run
   * before it.
   */
  private lateinit var tv_question: TextView
  private lateinit var tv_answer: TextView

  override fun getTitle(): String {
    return needsTitle()
  }

  override fun onPageShown() {
    tv_title.text = needsTitle()
    tv_question.text = needsQuestion()
    tv_answer.text = needsAnswer()
    tv_title.text = getTitle()
  }

  override fun onPageHidden() {
    // This runs on every hide of the page, whatever caused it.
    needsBackImplementation()
  }

  /**
   * The text set here is the value at creation time; onPageShown overwrites it with fresh provider
   * values.
   */
  override fun createViews() {
    super.createViews()

    tv_question = AppTextView()
    tv_question.typeface = FontManager.getInstance()!!.getBold()
    tv_question.textSize = 16f
    tv_question.setTextColor(ColorScheme.getInstance()!!.getBlack())
    tv_question.text = needsQuestion()
    addChildView(tv_question)

    tv_answer = AppTextView()
    tv_answer.typeface = FontManager.getInstance()!!.getRegular()
    tv_answer.textSize = 16f
    tv_answer.setTextColor(ColorScheme.getInstance()!!.getBlack())
    tv_answer.text = needsAnswer()
    addChildView(tv_answer)
  }

  override fun applyExtraConstraints(set: ConstraintSet) {
    // The question spans contentView with 16dp side and top margins. The answer has the same side
    // margins and sits 12dp below the question's bottom. Both heights wrap their content, so each
    // grows with its text.
    set.constrainHeight(tv_question.id, ConstraintSet.WRAP_CONTENT)
    set.connect(tv_question.id, ConstraintSet.LEFT, contentView.id, ConstraintSet.LEFT, ScreenMetrics.dpToPx(16))
    set.connect(tv_question.id, ConstraintSet.RIGHT, contentView.id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(16))
    set.connect(tv_question.id, ConstraintSet.TOP, contentView.id, ConstraintSet.TOP, ScreenMetrics.dpToPx(16))

    set.constrainHeight(tv_answer.id, ConstraintSet.WRAP_CONTENT)
    set.connect(tv_answer.id, ConstraintSet.LEFT, contentView.id, ConstraintSet.LEFT, ScreenMetrics.dpToPx(16))
    set.connect(tv_answer.id, ConstraintSet.RIGHT, contentView.id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(16))
    set.connect(tv_answer.id, ConstraintSet.TOP, tv_question.id, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(12))
  }

}
