/*
 * Finishes a layout swap. It checks the incoming holder's layout, then drops the outgoing layout's
 * constraints and view while page.layoutHolder still refers to it. Only after that does it make
 * the incoming holder current, clear isTransitioning and run the callback.
 */
package com.telnedex.morhipo.layout

internal class DetachAction(
    private val owner: LayoutSwapCapture,
) : () -> Unit {
    override fun invoke() {
        owner.holder.ensureLayout()
        owner.page.constraintSet.clear(owner.page.layoutHolder.layout.id)
        owner.page.rootLayout.removeView(owner.page.layoutHolder.layout)
        owner.page.layoutHolder = owner.holder
        owner.page.isTransitioning = false
        owner.callback()
    }
}
