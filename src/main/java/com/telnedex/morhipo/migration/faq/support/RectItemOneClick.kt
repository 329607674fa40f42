/*
 * Forwards position 1 to the screen's rect-item click callback when invoked.
 */
package com.telnedex.morhipo.migration.faq.support

internal class RectItemOneClick(private val screen: FaqAccordionScreen) : () -> Unit {
    override fun invoke() {
        screen.needsRectItemOnClickImplementation(1)
    }
}
