/*
 * A ConstraintLayout base on the application context that builds its views and root constraints in
 * a fixed order through initLayout. Each instance reserves six ids for subclass guidelines, then
 * takes its own id. Subclasses can redirect constraintSet, contentView and addChildView to an
 * inner container.
 */
package com.telnedex.morhipo.layout

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.ui.screen.IdGenerator

abstract class BaseLayout : ConstraintLayout(MorhipoApp.getInstance().applicationContext) {
    /**
     * Property initializers run in declaration order before init, so these six ids are drawn
     * before the layout's own id.
     */
    val topViewId = IdGenerator.nextId()
    val startViewId = IdGenerator.nextId()
    val endViewId = IdGenerator.nextId()
    val bottomViewId = IdGenerator.nextId()
    val centerViewId = IdGenerator.nextId()
    val pivotViewId = IdGenerator.nextId()

    init {
        id = IdGenerator.nextId()
    }

    // Set applied to this layout itself; subclasses may expose a different set through constraintSet
    private val rootConstraintSet = ConstraintSet()
    open val constraintSet: ConstraintSet get() = rootConstraintSet
    open val contentView: View get() = this

    /**
     * createViews must come first: applyConstraints references the created views' ids, and applyTo
     * only affects children already added.
     */
    fun initLayout() {
        createViews()
        applyConstraints(rootConstraintSet)
        rootConstraintSet.applyTo(this)
    }

    protected abstract fun createViews()

    protected abstract fun applyConstraints(constraintSet: ConstraintSet)

    open fun addChildView(view: View) {
        addView(view)
    }

    open fun onPageShown() {}

    open fun onPageHidden() {}
}
