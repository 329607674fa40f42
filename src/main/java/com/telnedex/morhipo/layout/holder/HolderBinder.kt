/*
 * Base for helpers that build views into a BaseLayout. refresh calls createHolderView, then
 * applyConstraints with the layout's constraintSet, and addToLayout goes through addChildView, so
 * for HeaderPage both the views and the constraints target cl.
 */
package com.telnedex.morhipo.layout.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.layout.BaseLayout

abstract class HolderBinder<HolderViewType : View>(private val layout: BaseLayout) {

    protected abstract fun createHolderView()

    protected abstract fun applyConstraints(constraintSet: ConstraintSet)

    /**
     * createHolderView must assign this before requireHolderView is read, or the read throws.
     */
    protected lateinit var v_holder: HolderViewType

    open val requireHolderView: HolderViewType
        get() = v_holder

    fun refresh() {
        createHolderView()
        applyConstraints(layout.constraintSet)
    }

    protected fun addToLayout(view: View) {
        layout.addChildView(view)
    }

}
