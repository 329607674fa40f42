/*
 * Sealed set of content outcomes, so a when over it must cover all three cases.
 */
package com.telnedex.morhipo.fragments.base

sealed class ContentState {
    data class Content<out T>(val data: T, val success: Boolean) : ContentState()
    data class DbContent<out T>(private val data: T) : ContentState()
    object Empty : ContentState()
}
