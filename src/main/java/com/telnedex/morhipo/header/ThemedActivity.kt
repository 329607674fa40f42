/*
 * Paints the activity's root layout with the color scheme's gray; the !! throws if no scheme
 * instance exists.
 */
package com.telnedex.morhipo.header

import com.telnedex.morhipo.ui.theme.ColorScheme
import com.telnedex.morhipo.layout.PageActivity

abstract class ThemedActivity : PageActivity() {
    override fun applyBackground() {
        rootLayout.setBackgroundColor(ColorScheme.getInstance()!!.getGray())
    }
}
