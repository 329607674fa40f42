/*
 * Forwards position 0 to the screen's rect-item click callback when invoked.
 */
package com.telnedex.morhipo.migration.faq.support

internal class RectItemZeroClick(private val screen: FaqAccordionScreen) : () -> Unit {
    override fun invoke() {
        screen.needsRectItemOnClickImplementation(0)
    }
}
