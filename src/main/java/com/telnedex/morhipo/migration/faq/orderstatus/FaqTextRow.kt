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

/**
 * The root is the text view itself. The icon is added as a separate child pinned to its right
 * side.
 */
class FaqTextRow(layout: ThemedLayout) : AbstractViewHolder<AppTextView>(layout) {

    lateinit var needsText: () -> String
    lateinit var needsIndex: () -> Int
    lateinit var needsOnClickImplementation: () -> Unit
    private lateinit var iv: AppImageView

    override fun applyLayoutConstraints(set: ConstraintSet) {
        set.k(getRoot().id, ConstraintSet.WRAP_CONTENT)
        set.l(iv.id, ScreenMetrics.dpToPx(8))
        // Top and bottom links center the icon vertically on the row.
        set.connect(iv.id, ConstraintSet.TOP, getRoot().id, ConstraintSet.TOP, 0)
        set.connect(iv.id, ConstraintSet.BOTTOM, getRoot().id, ConstraintSet.BOTTOM, 0)
        set.connect(iv.id, ConstraintSet.RIGHT, getRoot().id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(10))
    }

    override fun buildViews() {
        // The index is requested but not used
        needsIndex()
        setRoot(AppTextView())
        getRoot().setTypeface(FontManager.getInstance()!!.getRegular())
        getRoot().textSize = 14f
        getRoot().gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        getRoot().setTextColor(ColorScheme.getInstance()!!.getBlack())
        getRoot().text = needsText()
        // The 30dp right padding leaves room for the icon placed 10dp from the right edge.
        getRoot().setPadding(ScreenMetrics.dpToPx(16), ScreenMetrics.dpToPx(18), ScreenMetrics.dpToPx(30), ScreenMetrics.dpToPx(18))
        getRoot().setBackgroundColor(ColorScheme.getInstance()!!.getWhite())
        getRoot().setOnClickListener { needsOnClickImplementation() }
        addChild(getRoot())
        iv = AppImageView()
        // FaqIconProvider.getInstance2() must be set before building.
        iv.setImageDrawable(FaqIconProvider.getInstance2()!!.getFirstDrawable())
        addChild(iv)
    }

}
