/*
 * Plain view built on the application context, given a freshly generated id so constraints can
 * target it.
 */
package com.telnedex.morhipo.header

import android.view.View
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.ui.screen.IdGenerator

open class HeaderBackgroundView : View(MorhipoApp.getInstance().applicationContext) {
    init {
        id = IdGenerator.nextId()
    }
}
