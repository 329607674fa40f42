/*
 * ViewModel exposing market states as read-only LiveData. Both postHolderValue overloads use
 * postValue, so they may be called from background threads. onCleared resets the state to null.
 */
package com.telnedex.morhipo.ui.market.event

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class MarketViewModel : ViewModel() {

    var mutableState = MutableLiveData<MarketState?>()
        private set
    /**
     * Same object as mutableState, exposed read-only to observers.
     */
    val state: LiveData<MarketState?> = mutableState

    var flag: Boolean = false

    fun postHolderValue(isLoading: Boolean) = mutableState.postValue(Loading(isLoading))

    fun postHolderValue(state: MarketState) = mutableState.postValue(state)

    override fun onCleared() {
        super.onCleared()
        mutableState.value = null
    }


}
