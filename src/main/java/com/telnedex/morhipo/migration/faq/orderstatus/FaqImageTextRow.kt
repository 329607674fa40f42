/*
 * Builds a 60dp-high clickable white row with a 40dp icon and vertically centered black text, in
 * two layouts that share the same views. createDarkViews and createLightViews both run
 * setupContainer, setupImage and setupText, which read the text and image lambdas once. The
 * matching apply constraints call then lays out those views. The dark layout puts the icon at the
 * left with the text filling the rest. The light layout fixes the row to about half the screen
 * width, places the icon just left of its center and starts the text at the center.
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
import com.telnedex.morhipo.ui.widgets.AppImageView
import com.telnedex.morhipo.ui.widgets.AppTextView
import com.telnedex.morhipo.ui.widgets.ViewHolderImpl

class FaqImageTextRow(layout: ThemedLayout) : ViewHolderImpl<HeaderBackgroundView>(layout) {

    private lateinit var tv: AppTextView
    private lateinit var iv: AppImageView
    /**
     * Read on each tap rather than at creation, so it must be assigned before the first click.
     */
    lateinit var needsOnClickImplementation: () -> Unit
    lateinit var needsText: () -> String
    lateinit var needsImage: () -> Drawable

    /**
     * Reads the views, so createDarkViews must have run first.
     */
    override fun applyDarkConstraints(set: ConstraintSet) {
        set.constrainHeight(v_holder.id, ScreenMetrics.dpToPx(60))
        set.constrainWidth(iv.id, ScreenMetrics.dpToPx(40))
        set.constrainHeight(iv.id, ScreenMetrics.dpToPx(40))
        // The icon sits 12dp from the left and is vertically centered by its top and bottom links;
        // the text spans from 8dp past the icon to 8dp before the right edge.
        set.connect(iv.id, ConstraintSet.LEFT, v_holder.id, ConstraintSet.LEFT, ScreenMetrics.dpToPx(12))
        set.connect(iv.id, ConstraintSet.TOP, v_holder.id, ConstraintSet.TOP, 0)
        set.connect(iv.id, ConstraintSet.BOTTOM, v_holder.id, ConstraintSet.BOTTOM, 0)
        set.connect(tv.id, ConstraintSet.LEFT, iv.id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(8))
        set.connect(tv.id, ConstraintSet.RIGHT, v_holder.id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(8))
        set.connect(tv.id, ConstraintSet.TOP, v_holder.id, ConstraintSet.TOP, 0)
        set.connect(tv.id, ConstraintSet.BOTTOM, v_holder.id, ConstraintSet.BOTTOM, 0)
    }

    override fun createDarkViews() {
        setupContainer()
        setupImage()
        setupText()
    }

    private fun setupContainer() {
        v_holder = HeaderBackgroundView()
        v_holder.setBackgroundColor(ColorScheme.getInstance()!!.getWhite())
        v_holder.setOnClickListener { needsOnClickImplementation() }
        addToLayout(v_holder)
    }

    private fun setupImage() {
        iv = AppImageView()
        iv.setImageDrawable(needsImage())
        addToLayout(iv)
    }

    private fun setupText() {
        tv = AppTextView()
        tv.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        tv.setTypeface(FontManager.getInstance()!!.getRegular())
        tv.setTextSize(14f)
        tv.setTextColor(ColorScheme.getInstance()!!.getBlack())
        tv.text = needsText()
        addToLayout(tv)
    }

    override fun applyLightConstraints(set: ConstraintSet) {
        // Half of the screen width, less a 10dp gap
        val viewWidth = ScreenMetrics.percentOfWidth(0.5f) - ScreenMetrics.dpToPx(10)
        set.constrainWidth(v_holder.id, viewWidth)
        set.constrainHeight(v_holder.id, ScreenMetrics.dpToPx(60))
        set.constrainWidth(iv.id, ScreenMetrics.dpToPx(40))
        set.constrainHeight(iv.id, ScreenMetrics.dpToPx(40))
        // Example: if percentOfWidth(0.5f) gives 540 px and 10dp is 30 px, viewWidth is 510. The
        // icon's right edge is then 30 + 255 = 285 px from the row's right, which is 225 px from
        // its left. The text starts at 255 px, so there is a 10dp gap before the center.
        set.connect(iv.id, ConstraintSet.RIGHT, v_holder.id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(10) + (viewWidth * 0.5f).toInt())
        set.connect(iv.id, ConstraintSet.TOP, v_holder.id, ConstraintSet.TOP)
        set.connect(iv.id, ConstraintSet.BOTTOM, v_holder.id, ConstraintSet.BOTTOM)
        set.connect(tv.id, ConstraintSet.LEFT, v_holder.id, ConstraintSet.LEFT, (viewWidth * 0.5f).toInt())
        set.connect(tv.id, ConstraintSet.RIGHT, v_holder.id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(10))
        set.connect(tv.id, ConstraintSet.TOP, v_holder.id, ConstraintSet.TOP)
        set.connect(tv.id, ConstraintSet.BOTTOM, v_holder.id, ConstraintSet.BOTTOM)
    }

    /**
     * Builds the same views as createDarkViews; only the constraints differ.
     */
    override fun createLightViews() {
        setupContainer()
        setupImage()
        setupText()
    }

}
