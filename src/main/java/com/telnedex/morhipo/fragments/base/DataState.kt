/*
 * Sealed loading and error states; Loading defaults to loading with no data type attached.
 */
package com.telnedex.morhipo.fragments.base

sealed class DataState {
    data class Loading(val isLoading: Boolean = true, private val dataType: BaseMarker? = null) : DataState()
    data class Error(private val message: String?, val dataType: BaseMarker?) : DataState()
}
