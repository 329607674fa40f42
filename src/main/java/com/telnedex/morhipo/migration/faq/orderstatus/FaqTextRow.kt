/*
 * Builds a clickable FAQ row whose holder is the padded white text view itself, with a fixed icon
 * pinned to its right edge. createHolderView sets the text from the lambda once and adds both
 * views. applyConstraints then sizes the row to its text and places the icon, so it must run after
 * creation.
 */
package com.telnedex.morhipo.migration.faq.orderstatus

import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.migration.faq.data.remote.FaqIconProvider
import com.telnedex.morhipo.ui.screen.ScreenMetrics
import com.telnedex.morhipo.ui.theme.ColorScheme
import com.telnedex.morhipo.ui.theme.FontManager
import com.telnedex.morhipo.header.ThemedLayout
import com.telnedex.morhipo.ui.widgets.AbstractViewHolder
import com.telnedex.morhipo.ui.widgets.AppImageView
import com.telnedex.morhipo.ui.widgets.AppTextView

class FaqTextRow(layout: ThemedLayout) : AbstractViewHolder<AppTextView>(layout) {

    lateinit var needsText: () -> String
    lateinit var needsIndex: () -> Int
    lateinit var needsOnClickImplementation: () -> Unit
    private lateinit var iv: AppImageView

    override fun applyConstraints(set: ConstraintSet) {
        set.constrainHeight(v_holder.id, ConstraintSet.WRAP_CONTENT)
        set.constrainWidth(iv.id, ScreenMetrics.dpToPx(8))
        set.connect(iv.id, ConstraintSet.TOP, v_holder.id, ConstraintSet.TOP, 0)
        set.connect(iv.id, ConstraintSet.BOTTOM, v_holder.id, ConstraintSet.BOTTOM, 0)
        set.connect(iv.id, ConstraintSet.RIGHT, v_holder.id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(10))
    }

    override fun createHolderView() {
        // The index is requested but not used
        needsIndex()
        v_holder = AppTextView()
        v_holder.setTypeface(FontManager.getInstance()!!.getRegular())
        v_holder.textSize = 14f
        v_holder.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        v_holder.setTextColor(ColorScheme.getInstance()!!.getBlack())
        v_holder.text = needsText()
        // The 30dp right padding keeps the text clear of the icon: the 8dp icon sits 10dp from the
        // right edge, leaving 12dp between it and the text.
        v_holder.setPadding(ScreenMetrics.dpToPx(16), ScreenMetrics.dpToPx(18), ScreenMetrics.dpToPx(30), ScreenMetrics.dpToPx(18))
        v_holder.setBackgroundColor(ColorScheme.getInstance()!!.getWhite())
        v_holder.setOnClickListener { needsOnClickImplementation() }
        addToLayout(v_holder)
        iv = AppImageView()
        // getInstance2 is force-unwrapped, so the provider must be set up before the row is
        // created.
        iv.setImageDrawable(FaqIconProvider.getInstance2()!!.getFirstDrawable())
        addToLayout(iv)
    }

}
