/*
 * Binds a screen and a position so invoking forwards that position to the screen's list-item click
 * callback.
 */
package com.telnedex.morhipo.migration.faq.support

internal class ListItemClick(private val screen: FaqAccordionScreen,
                            private val position: Int) : () -> Unit {
    override fun invoke() {
        screen.needsListItemOnClickImplementation(position)
    }
}
