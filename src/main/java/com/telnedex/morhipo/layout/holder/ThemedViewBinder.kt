/*
 * Works like HolderBinder, but refresh picks a view-and-constraint pair by device: the Light pair
 * when DeviceType.isPhone() is true, the Dark pair otherwise. Each of the four hooks throws
 * NullPointerException unless overridden, so a subclass needs at least the pair its device will
 * use.
 */
package com.telnedex.morhipo.layout.holder

import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.ui.screen.DeviceType
import com.telnedex.morhipo.layout.BaseLayout

open class ThemedViewBinder<HolderViewType : View>(protected val layout: BaseLayout) {

    protected open fun createLightViews() {
        throw NullPointerException()
    }

    protected open fun createDarkViews() {
        throw NullPointerException()
    }

    protected open fun applyLightConstraints(constraintSet: ConstraintSet) {
        throw NullPointerException()
    }

    protected open fun applyDarkConstraints(constraintSet: ConstraintSet) {
        throw NullPointerException()
    }

    /**
     * Assigned by whichever create hook runs; reading requireHolderView before that throws.
     */
    protected lateinit var v_holder: HolderViewType

    open val requireHolderView: HolderViewType
        get() = v_holder

    fun refresh() {
        // In both branches creation precedes constraints, since the constraints refer to the views
        // just created.
        if (DeviceType.isPhone()) {
            createLightViews()
            applyLightConstraints(layout.constraintSet)
        } else {
            createDarkViews()
            applyDarkConstraints(layout.constraintSet)
        }
    }

    protected fun addToLayout(view: View) {
        layout.addChildView(view)
    }

}
