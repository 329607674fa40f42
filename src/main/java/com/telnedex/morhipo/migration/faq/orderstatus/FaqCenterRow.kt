/*
 * Builds a clickable white tile, 103dp tall, with a 40dp icon centered above one line of centered
 * black text. createHolderView creates the views and reads the image and text from the caller's
 * lambdas once. applyConstraints then positions those views, so it needs them to exist. The click
 * lambda is only read when the tile is tapped.
 */
package com.telnedex.morhipo.migration.faq.orderstatus

import android.graphics.drawable.Drawable
import android.view.Gravity
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.ui.screen.ScreenMetrics
import com.telnedex.morhipo.ui.theme.ColorScheme
import com.telnedex.morhipo.ui.theme.FontManager
import com.telnedex.morhipo.header.HeaderBackgroundView
import com.telnedex.morhipo.header.ThemedLayout
import com.telnedex.morhipo.ui.widgets.AbstractViewHolder
import com.telnedex.morhipo.ui.widgets.AppImageView
import com.telnedex.morhipo.ui.widgets.AppTextView

/**
 * Image centered above text. Assign needsImage and needsText before createHolderView.
 */
class FaqCenterRow(layout: ThemedLayout) : AbstractViewHolder<HeaderBackgroundView>(layout) {

    private lateinit var tv: AppTextView
    private lateinit var iv: AppImageView
    /**
     * Invoked on each tap rather than at creation, so it only has to be assigned before the first
     * click; an unassigned value throws when tapped.
     */
    lateinit var needsOnClickImplementation: () -> Unit
    lateinit var needsText: () -> String
    lateinit var needsImage: () -> Drawable

    /**
     * Reads iv and tv, which are lateinit, so this throws unless createHolderView ran first.
     */
    override fun applyConstraints(set: ConstraintSet) {
        set.constrainHeight(v_holder.id, ScreenMetrics.dpToPx(103))
        set.constrainWidth(iv.id, ScreenMetrics.dpToPx(40))
        set.constrainHeight(iv.id, ScreenMetrics.dpToPx(40))
        set.connect(iv.id, ConstraintSet.LEFT, v_holder.id, ConstraintSet.LEFT, 0)
        set.connect(iv.id, ConstraintSet.RIGHT, v_holder.id, ConstraintSet.RIGHT, 0)
        // The vertical stack is a 21dp top margin, the 40dp icon, an 8dp gap and the 17dp text.
        // That uses 86dp and leaves 17dp below it in the 103dp holder.
        set.connect(iv.id, ConstraintSet.TOP, v_holder.id, ConstraintSet.TOP, ScreenMetrics.dpToPx(21))
        set.constrainHeight(tv.id, ScreenMetrics.dpToPx(17))
        set.connect(tv.id, ConstraintSet.LEFT, v_holder.id, ConstraintSet.LEFT, 0)
        set.connect(tv.id, ConstraintSet.RIGHT, v_holder.id, ConstraintSet.RIGHT, 0)
        set.connect(tv.id, ConstraintSet.TOP, iv.id, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(8))
    }

    override fun createHolderView() {
        v_holder = HeaderBackgroundView()
        v_holder.setBackgroundColor(ColorScheme.getInstance()!!.getWhite())
        v_holder.setOnClickListener { needsOnClickImplementation() }
        addToLayout(v_holder)
        iv = AppImageView()
        iv.setImageDrawable(needsImage())
        addToLayout(iv)
        tv = AppTextView()
        tv.gravity = Gravity.CENTER
        tv.setTypeface(FontManager.getInstance()!!.getRegular())
        tv.setTextSize(14f)
        tv.setTextColor(ColorScheme.getInstance()!!.getBlack())
        tv.text = needsText()
        addToLayout(tv)
    }

}
