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
 * Image centered above text. Assign needsImage and needsText before buildViews.
 */
class FaqCenterRow(layout: ThemedLayout) : AbstractViewHolder<HeaderBackgroundView>(layout) {

    private lateinit var tv: AppTextView
    private lateinit var iv: AppImageView
    lateinit var needsOnClickImplementation: () -> Unit
    lateinit var needsText: () -> String
    lateinit var needsImage: () -> Drawable

    override fun applyLayoutConstraints(set: ConstraintSet) {
        set.k(getRoot().id, ScreenMetrics.dpToPx(103))
        set.l(iv.id, ScreenMetrics.dpToPx(40))
        set.k(iv.id, ScreenMetrics.dpToPx(40))
        // Equal left and right links center the image horizontally, 21dp below the top.
        set.connect(iv.id, ConstraintSet.LEFT, getRoot().id, ConstraintSet.LEFT, 0)
        set.connect(iv.id, ConstraintSet.RIGHT, getRoot().id, ConstraintSet.RIGHT, 0)
        set.connect(iv.id, ConstraintSet.TOP, getRoot().id, ConstraintSet.TOP, ScreenMetrics.dpToPx(21))
        set.k(tv.id, ScreenMetrics.dpToPx(17))
        set.connect(tv.id, ConstraintSet.LEFT, getRoot().id, ConstraintSet.LEFT, 0)
        set.connect(tv.id, ConstraintSet.RIGHT, getRoot().id, ConstraintSet.RIGHT, 0)
        // Text sits 8dp under the image, spans the full width, and is centered by its gravity.
        set.connect(tv.id, ConstraintSet.TOP, iv.id, ConstraintSet.BOTTOM, ScreenMetrics.dpToPx(8))
    }

    override fun buildViews() {
        setRoot(HeaderBackgroundView())
        getRoot().setBackgroundColor(ColorScheme.getInstance()!!.getWhite())
        // The click lambda is read on click, so assigning it later still works.
        getRoot().setOnClickListener { needsOnClickImplementation() }
        // The root is added first, then the image, then the text. The constraints reference all
        // three.
        addChild(getRoot())
        iv = AppImageView()
        iv.setImageDrawable(needsImage())
        addChild(iv)
        tv = AppTextView()
        tv.gravity = Gravity.CENTER
        tv.setTypeface(FontManager.getInstance()!!.getRegular())
        tv.setTextSize(14f)
        tv.setTextColor(ColorScheme.getInstance()!!.getBlack())
        tv.text = needsText()
        addChild(tv)
    }

}
