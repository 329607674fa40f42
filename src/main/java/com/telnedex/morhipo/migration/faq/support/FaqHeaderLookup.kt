package com.telnedex.morhipo.migration.faq.support

import com.telnedex.morhipo.migration.faq.data.remote.FaqIconProvider

/**
 * Returns the second drawable. Throws once back navigation has cleared FaqIconProvider.
 */
private object FaqHeaderLookup : () -> Any? {
    override fun invoke(): Any? {
        return FaqIconProvider.instance!!.secondDrawable
    }
}
