/*
 * Reads the default display's metrics once, when the object is first accessed, and keeps the width
 * and height from that moment. dpToPx scales by those metrics and truncates, e.g. 16 dp at density
 * 2.0 gives 32. percentOfWidth takes a fraction, not a whole percent: 0.5 on a 1080-pixel width
 * gives 540.
 */
package com.telnedex.morhipo.ui.screen

import android.content.Context
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import com.telnedex.morhipo.MorhipoApp

object ScreenMetrics {
    private val metrics: DisplayMetrics = DisplayMetrics()
    private val windowManager: WindowManager
    private var screenWidth = 0
    private var screenHeight = 0

    fun getScreenHeight() = screenHeight

    fun getScreenWidth() = screenWidth

    fun dpToPx(dp: Int): Int {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp.toFloat(), metrics).toInt()
    }

    fun percentOfWidth(percent: Float): Int {
        return (screenWidth * percent).toInt()
    }

    init {
        windowManager = MorhipoApp.instance.applicationContext.getSystemService(
            Context.WINDOW_SERVICE
        ) as WindowManager
        windowManager.defaultDisplay.getMetrics(metrics)
        screenWidth = metrics.widthPixels
        screenHeight = metrics.heightPixels
    }
}
