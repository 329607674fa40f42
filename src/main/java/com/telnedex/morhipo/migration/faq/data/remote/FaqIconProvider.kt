/*
 * Loads four drawables from the application context on first request and keeps each in a field, so
 * later calls return the same Drawable without another lookup; the provider sits in a settable
 * companion slot named instance2.
 */
package com.telnedex.morhipo.migration.faq.data.remote

import android.graphics.drawable.Drawable
import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R
import com.telnedex.morhipo.ui.theme.DrawableCache

class FaqIconProvider : DrawableCache() {

    companion object {
        private var instance2 : FaqIconProvider? = null

        fun getInstance2() = instance2

        fun setInstance(_instance : FaqIconProvider?) {
            instance2 = _instance
        }
    }

    /**
     * Fields pair with getters crosswise: getIconPrimary fills iconQuaternary and
     * getIconQuaternary fills iconPrimary, while secondary and tertiary match.
     */
    private var iconSecondary: Drawable? = null
    private var iconPrimary: Drawable? = null
    private var iconTertiary: Drawable? = null
    private var iconQuaternary: Drawable? = null

    fun getIconPrimary(): Drawable {
        if (iconQuaternary == null) {
            // The lookup runs here rather than at construction, so MorhipoApp.getInstance() only
            // has to be ready by the first call.
            iconQuaternary = MorhipoApp.getInstance().applicationContext.getDrawable(
                R.drawable.kategori_icon
            )
        }
        return iconQuaternary!!
    }

    fun getIconSecondary(): Drawable {
        if (iconSecondary == null) {
            iconSecondary = MorhipoApp.getInstance().applicationContext.getDrawable(
                R.drawable.pop_up_ok_btn_icon
            )
        }
        return iconSecondary!!
    }

    fun getIconTertiary(): Drawable {
        if (iconTertiary == null) {
            iconTertiary = MorhipoApp.getInstance().applicationContext.getDrawable(
                R.drawable.phone_icon
            )
        }
        return iconTertiary!!
    }

    fun getIconQuaternary(): Drawable {
        if (iconPrimary == null) {
            iconPrimary = MorhipoApp.getInstance().applicationContext.getDrawable(
                R.drawable.info_icon
            )
        }
        return iconPrimary!!
    }
}
