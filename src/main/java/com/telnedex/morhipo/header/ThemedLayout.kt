/*
 * A BaseLayout that fills itself with the scheme's gray as soon as it is constructed.
 */
package com.telnedex.morhipo.header

import com.telnedex.morhipo.ui.theme.ColorScheme
import com.telnedex.morhipo.layout.BaseLayout

abstract class ThemedLayout : BaseLayout() {
    init {
        setBackgroundColor(ColorScheme.getInstance()!!.getGray())
    }
}
