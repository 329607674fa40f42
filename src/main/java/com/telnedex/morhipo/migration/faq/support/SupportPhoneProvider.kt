/*
 * Returns a fixed, formatted phone number string on every call.
 */
package com.telnedex.morhipo.migration.faq.support

internal object SupportPhoneProvider : () -> String {
    override fun invoke(): String {
        return "0850 000 00 00"
    }
}
