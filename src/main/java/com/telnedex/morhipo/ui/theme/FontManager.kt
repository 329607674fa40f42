/*
 * Lazily creates the bold and regular typefaces from font files in the app's assets, caching each
 * one on its first call so the asset is read once per FontManager. If a typeface is still null
 * after the load attempt, the getter throws UninitializedPropertyAccessException. The companion
 * holds an instance that stays null until setInstance assigns one.
 */
package com.telnedex.morhipo.ui.theme

import android.graphics.Typeface
import com.telnedex.morhipo.MorhipoApp

class FontManager {
    private var boldTypeface : Typeface? = null
    private var regularTypeface : Typeface? = null

    fun getBold(): Typeface {
        if (boldTypeface == null) {
            boldTypeface = Typeface.createFromAsset(
                MorhipoApp.instance.applicationContext.resources.assets,
                "fonts/OpenSans-Bold.ttf"
            )
        }
        return boldTypeface
            ?: throw UninitializedPropertyAccessException("lateinit property opensans_bold has not been initialized")
    }

    fun getRegular(): Typeface {
        if (regularTypeface == null) {
            regularTypeface = Typeface.createFromAsset(
                MorhipoApp.instance.applicationContext.resources.assets,
                "fonts/OpenSans-Regular.ttf"
            )
        }
        return regularTypeface
            ?: throw UninitializedPropertyAccessException("lateinit property opensans_regular has not been initialized")
    }

    companion object {
        private var instance: FontManager? = null
        fun getInstance() = instance
        fun setInstance(value: FontManager?) {
            instance = value
        }
    }
}
