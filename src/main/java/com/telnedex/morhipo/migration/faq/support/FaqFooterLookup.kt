package com.telnedex.morhipo.migration.faq.support

import com.telnedex.morhipo.migration.faq.data.remote.FaqIconProvider

/**
 * Returns the third drawable. Throws once back navigation has cleared FaqIconProvider.
 */
private object FaqFooterLookup : () -> Any? {
    override fun invoke(): Any? {
        return FaqIconProvider.instance!!.thirdDrawable
    }
}
