/*
 * ScrollView built with the application context; each instance takes the next sequential id from
 * IdGenerator, starting at 0.
 */
package com.telnedex.morhipo.ui.widgets

import android.widget.ScrollView
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.ui.screen.IdGenerator

open class AppScrollView : ScrollView(MorhipoApp.instance.applicationContext) {
    init {
        this.id = IdGenerator.nextId()
    }
}
