/*
 * ConstraintLayout always built with the application context, not an activity context.
 */
package com.telnedex.morhipo.ui.widgets

import androidx.constraintlayout.widget.ConstraintLayout
import com.telnedex.morhipo.MorhipoApp

open class AppConstraintLayout : ConstraintLayout(MorhipoApp.instance.applicationContext)
