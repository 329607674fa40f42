/*
 * Lazily loads drawables through the application context, caching each one on its first get call.
 * Later calls return the same Drawable object, so every caller shares it. The back arrow is looked
 * up by name; the other three use fixed integer resource ids. The shared instance is null until
 * setInstance is called.
 */
package com.telnedex.morhipo.ui.theme

import android.graphics.drawable.Drawable
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R

open class DrawableCache{
    private var arrowBackDrawable : Drawable? = null
    private var firstDrawable: Drawable? = null
    private var secondDrawable : Drawable? = null
    private var thirdDrawable: Drawable? = null

    fun getArrowBackDrawable(): Drawable {
        if (arrowBackDrawable == null) {
            arrowBackDrawable = MorhipoApp.instance.applicationContext.getDrawable(R.drawable.icon_arrow_back)
        }
        return arrowBackDrawable!!
    }

    fun getFirstDrawable(): Drawable {
        if (firstDrawable == null) {
            firstDrawable = MorhipoApp.instance.applicationContext.getDrawable(2131231145)
        }
        return firstDrawable!!
    }

    fun getSecondDrawable(): Drawable {
        if (secondDrawable == null) {
            secondDrawable = MorhipoApp.instance.applicationContext.getDrawable(2131231147)
        }
        return secondDrawable!!
    }

    fun getThirdDrawable(): Drawable {
        if (thirdDrawable == null) {
            thirdDrawable = MorhipoApp.instance.applicationContext.getDrawable(2131231159)
        }
        return thirdDrawable!!
    }

    companion object {
        private var instance: DrawableCache? = null
        fun getInstance() = instance
        fun setInstance(value: DrawableCache?) {
            instance = value
        }
    }
}
