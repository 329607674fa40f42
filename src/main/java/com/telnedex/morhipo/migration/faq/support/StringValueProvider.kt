/*
 * Wraps a fixed String as a no-argument function returning it each call.
 */
package com.telnedex.morhipo.migration.faq.support

internal class StringValueProvider(private val value: String) : () -> String {
    override fun invoke(): String {
        return value
    }
}
