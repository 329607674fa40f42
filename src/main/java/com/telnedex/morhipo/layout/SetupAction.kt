/*
 * Builds an activity's view tree: a fresh constraint set and a full-screen root ConstraintLayout
 * with the holder's layout pinned to all four edges. It then installs the root as the content
 * view, applies the background and clears the transition flag.
 */
package com.telnedex.morhipo.layout

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.ui.screen.IdGenerator

internal class SetupAction(
    private val owner: PageActivity,
) : () -> Unit {
    override fun invoke() {
        owner.constraintSet = ConstraintSet()

        owner.rootLayout = ConstraintLayout(MorhipoApp.getInstance().applicationContext).apply {
            id = IdGenerator.nextId()
            layoutParams = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        // LayoutHolder's constructor already creates the layout and runs initLayout, so its views
        // exist before it is attached here.
        owner.layoutHolder = owner.createLayoutHolder()
        val holderLayout = owner.layoutHolder.layout
        // The layout must be a child before applyTo, which only constrains existing children;
        // pinning all four sides makes it fill the root.
        owner.rootLayout.addView(holderLayout)
        owner.constraintSet.connect(holderLayout.id, ConstraintSet.TOP, owner.rootLayout.id, ConstraintSet.TOP, 0)
        owner.constraintSet.connect(holderLayout.id, ConstraintSet.BOTTOM, owner.rootLayout.id, ConstraintSet.BOTTOM, 0)
        owner.constraintSet.connect(holderLayout.id, ConstraintSet.LEFT, owner.rootLayout.id, ConstraintSet.LEFT, 0)
        owner.constraintSet.connect(holderLayout.id, ConstraintSet.RIGHT, owner.rootLayout.id, ConstraintSet.RIGHT, 0)
        owner.constraintSet.applyTo(owner.rootLayout)
        owner.setContentView(owner.rootLayout)
        // This runs after rootLayout is assigned, since ThemedActivity.applyBackground paints
        // rootLayout.
        owner.applyBackground()
        owner.isTransitioning = false
    }
}
