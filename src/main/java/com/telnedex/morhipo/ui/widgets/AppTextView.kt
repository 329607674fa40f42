/*
 * TextView built with the application context; each instance takes the next sequential id from
 * IdGenerator.
 */
package com.telnedex.morhipo.ui.widgets

import android.widget.TextView
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.ui.screen.IdGenerator

open class AppTextView : TextView(MorhipoApp.instance.applicationContext) {
    init {
        this.id = IdGenerator.nextId()
    }
}
