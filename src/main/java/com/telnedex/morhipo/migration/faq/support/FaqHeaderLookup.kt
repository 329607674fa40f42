/*
 * Returns the shared FaqIconProvider's second drawable on each call; !! throws if that instance is
 * unset.
 */
package com.telnedex.morhipo.migration.faq.support

import android.graphics.drawable.Drawable
import com.telnedex.morhipo.migration.faq.data.remote.FaqIconProvider

internal object FaqHeaderLookup : () -> Drawable {
    override fun invoke(): Drawable {
        return FaqIconProvider.getInstance2()!!.getSecondDrawable()
    }
}
