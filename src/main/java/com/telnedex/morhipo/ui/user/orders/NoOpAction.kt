/*
 * Supplies a reusable do-nothing callback for places that require a click handler.
 */
package com.telnedex.morhipo.ui.user.orders

internal object NoOpAction: () -> Unit{
    override fun invoke() {
        // no-op
    }

}
