/*
 * Lays out a page with a fixed header strip (background, back icon, title) above a scroll view
 * whose inner ConstraintLayout cl holds the page content. initLayout runs createViews, then
 * applyConstraints with BaseLayout's root set. That method places the header and scroll view in
 * the root set. It also fills this class's own constraintSet property, which targets cl, with six
 * percent guidelines plus whatever applyExtraConstraints adds, and applies it to cl. contentView,
 * addChildView and constraintSet all point at cl, so binders and subclasses that use them place
 * content inside the scrolling area.
 */
package com.telnedex.morhipo.header.page

import android.view.Gravity
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.ui.screen.IdGenerator
import com.telnedex.morhipo.ui.screen.ScreenMetrics
import com.telnedex.morhipo.ui.theme.ColorScheme
import com.telnedex.morhipo.ui.theme.DrawableCache
import com.telnedex.morhipo.ui.theme.FontManager
import com.telnedex.morhipo.header.HeaderBackgroundView
import com.telnedex.morhipo.header.ThemedLayout
import com.telnedex.morhipo.ui.widgets.AppConstraintLayout
import com.telnedex.morhipo.ui.widgets.AppImageView
import com.telnedex.morhipo.ui.widgets.AppScrollView
import com.telnedex.morhipo.ui.widgets.AppTextView

abstract class HeaderPage : ThemedLayout() {
    /**
     * Re-reads getTitle each time the page is shown, so a title that changed while hidden is
     * picked up; tv_title exists only once initLayout has run.
     */
    override fun onPageShown() {
        tv_title.text = getTitle()
    }
    /**
     * These lateinit views are assigned only in createViews; touching any of them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var v_header_background: HeaderBackgroundView
    lateinit var iv_back: AppImageView
    lateinit var tv_title: AppTextView
    abstract fun getTitle(): String
    lateinit var sv: AppScrollView
    lateinit var cl: AppConstraintLayout
    /* Placement Constraints */
    override val constraintSet = ConstraintSet()
    override val contentView: View get() = cl

    /**
     * The parameter is BaseLayout's root set, applied to this page after this method returns;
     * this.constraintSet below is a different object.
     */
    override fun applyConstraints(constraintSet: ConstraintSet) {
        /* Header Connections */
        constraintSet.constrainHeight(v_header_background.id, ScreenMetrics.dpToPx(60))
        constraintSet.connect(v_header_background.id, ConstraintSet.TOP, id, ConstraintSet.TOP, 0)
        constraintSet.connect(v_header_background.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, 0)
        constraintSet.connect(v_header_background.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, 0)

        constraintSet.connect(tv_title.id, ConstraintSet.TOP, v_header_background.id, ConstraintSet.TOP, 0)
        constraintSet.connect(tv_title.id, ConstraintSet.BOTTOM, v_header_background.id, ConstraintSet.BOTTOM, 0)
        // The back icon spans dpToPx(15) to dpToPx(45) from the left edge, so a title margin of
        // dpToPx(60) leaves a gap of dpToPx(15) after the icon.
        constraintSet.connect(tv_title.id, ConstraintSet.LEFT, v_header_background.id, ConstraintSet.LEFT, ScreenMetrics.dpToPx(60))
        constraintSet.connect(tv_title.id, ConstraintSet.RIGHT, v_header_background.id, ConstraintSet.RIGHT, 0)

        constraintSet.constrainWidth(iv_back.id, ScreenMetrics.dpToPx(30))
        constraintSet.constrainHeight(iv_back.id, ScreenMetrics.dpToPx(30))
        // With a dpToPx(30) icon dpToPx(15) below the top, the icon ends at dpToPx(45), leaving
        // dpToPx(15) below it inside the dpToPx(60) header, so it sits vertically centered.
        constraintSet.connect(iv_back.id, ConstraintSet.TOP, id, ConstraintSet.TOP, ScreenMetrics.dpToPx(15))
        constraintSet.connect(iv_back.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, ScreenMetrics.dpToPx(15))
        /* Content Connections */
        constraintSet.connect(sv.id, ConstraintSet.TOP, v_header_background.id, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(sv.id, ConstraintSet.BOTTOM, id, ConstraintSet.BOTTOM, 0)
        constraintSet.connect(sv.id, ConstraintSet.LEFT, id, ConstraintSet.LEFT, ScreenMetrics.dpToPx(7))
        constraintSet.connect(sv.id, ConstraintSet.RIGHT, id, ConstraintSet.RIGHT, ScreenMetrics.dpToPx(7))

        constraintSet.constrainHeight(cl.id, ConstraintSet.WRAP_CONTENT)
        constraintSet.connect(cl.id, ConstraintSet.TOP, sv.id, ConstraintSet.TOP, 0)
        constraintSet.connect(cl.id, ConstraintSet.LEFT, sv.id, ConstraintSet.LEFT, 0)
        constraintSet.connect(cl.id, ConstraintSet.RIGHT, sv.id, ConstraintSet.RIGHT, 0)
        /* Alignment Guidelines */
        this.constraintSet.create(topViewId, ConstraintSet.HORIZONTAL)
        this.constraintSet.setGuidelinePercent(topViewId, 0.25f)
        this.constraintSet.create(startViewId, ConstraintSet.HORIZONTAL)
        this.constraintSet.setGuidelinePercent(startViewId, 0.5f)
        this.constraintSet.create(endViewId, ConstraintSet.HORIZONTAL)
        this.constraintSet.setGuidelinePercent(endViewId, 0.75f)

        this.constraintSet.create(bottomViewId, ConstraintSet.VERTICAL)
        this.constraintSet.setGuidelinePercent(bottomViewId, 0.25f)
        this.constraintSet.create(centerViewId, ConstraintSet.VERTICAL)
        this.constraintSet.setGuidelinePercent(centerViewId, 0.5f)
        this.constraintSet.create(pivotViewId, ConstraintSet.VERTICAL)
        this.constraintSet.setGuidelinePercent(pivotViewId, 0.75f)

        // Runs after the guidelines are in the set, so subclass constraints can anchor to the six
        // ids; it receives cl's set, not the root set.
        applyExtraConstraints(this.constraintSet)

        // Constraints added to this set after this point take effect only through another
        // applyTo(cl).
        this.constraintSet.applyTo(cl)
    }

    abstract fun applyExtraConstraints(constraintSet: ConstraintSet)

    /**
     * initLayout calls this before any constraints are applied, so every view applyConstraints
     * references must be created and added here.
     */
    override fun createViews() {
        /* Header Section Instance Creation */
        v_header_background = HeaderBackgroundView()
        v_header_background.setBackgroundColor(ColorScheme.getInstance()!!.getWhite())
        addView(v_header_background)

        tv_title = AppTextView()
        tv_title.typeface = FontManager.getInstance()!!.getBold()
        tv_title.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        tv_title.text = getTitle()
        tv_title.setTextColor(ColorScheme.getInstance()!!.getBlack())
        tv_title.textSize = 18f
        addView(tv_title)

        // Added after the header background so it draws above it; a click reaches onPageHidden
        // through BackClickListener.
        iv_back = AppImageView()
        iv_back.setImageDrawable(DrawableCache.getInstance()!!.getArrowBackDrawable())
        iv_back.setOnClickListener(BackClickListener(this))
        addView(iv_back)
        /* Content Section Instance Creation */
        sv = AppScrollView()
        sv.id = IdGenerator.nextId()
        // The dpToPx(10) top padding separates the scrolled content from the header.
        sv.setPadding(0, ScreenMetrics.dpToPx(10), 0, 0)

        cl = AppConstraintLayout()
        cl.id = IdGenerator.nextId()
        // The dpToPx(40) bottom padding leaves room after the last content item when scrolled to
        // the end.
        cl.setPadding(0, 0, 0, ScreenMetrics.dpToPx(40))

        // cl is nested inside sv, so only sv is a direct child of this page.
        sv.addView(cl)
        addView(sv)

    }

    /**
     * Routes children into cl so content added through HolderBinder.addToLayout scrolls below the
     * header.
     */
    override fun addChildView(view: View) {
        cl.addView(view)
    }
}
