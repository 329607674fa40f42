/*
 * Colour holder that parses each colour on its first get call and caches it. A cached value of 0
 * means "not yet parsed". The shared instance stays null until setInstance is called, so
 * getInstance callers must handle null.
 */
package com.telnedex.morhipo.ui.theme

import android.graphics.Color

class ColorScheme {
    private var white  = 0
    private var gray  = 0
    private var black = 0

    fun getGray(): Int {
        if (gray == 0){
            gray =  Color.parseColor("#F5F5F5")
        }
        return gray
    }

    fun getBlack(): Int {
        if (black == 0){
            black =  Color.parseColor("#000000")
        }
        return black
    }

    fun getWhite(): Int {
        if (white == 0){
            white =  Color.parseColor("#FFFFFF")
        }
        return white
    }

    companion object {
        private var instance: ColorScheme? = null
        fun getInstance() = instance
        fun setInstance(value: ColorScheme?) {
            instance = value
        }
    }
}
