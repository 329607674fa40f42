/*
 * Wraps a fixed Int as a no-argument function returning it each call.
 */
package com.telnedex.morhipo.migration.faq.support

internal class IntValueProvider(private val value: Int) : () -> Int {
    override fun invoke(): Int {
        return value
    }
}
