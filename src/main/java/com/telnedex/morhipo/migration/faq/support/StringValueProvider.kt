package com.telnedex.morhipo.migration.faq.support

/**
 * Returns the string captured at construction, unchanged on every call.
 */
private class StringValueProvider(private val value: String) : () -> String {
    override fun invoke(): String {
        return value
    }
}
