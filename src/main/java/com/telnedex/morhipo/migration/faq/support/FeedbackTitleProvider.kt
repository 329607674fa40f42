/*
 * Returns a fixed feedback title string on every call.
 */
package com.telnedex.morhipo.migration.faq.support

internal object FeedbackTitleProvider : () -> String {
    override fun invoke(): String {
        return "Geri Bildirimde Bulun"
    }
}
