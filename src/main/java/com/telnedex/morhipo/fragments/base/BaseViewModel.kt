package com.telnedex.morhipo.fragments.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telnedex.morhipo.data.models.ApiResult
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel() {
    private val mutableState = MutableStateFlow<ContentState>(ContentState.Empty)
    val state: StateFlow<ContentState> = mutableState

    /**
     * Rendezvous channel: each send suspends until a collector receives it, so loading stalls
     * while nobody collects.
     */
    private val eventChannel = Channel<DataState>()
    val eventFlow: Flow<DataState> = eventChannel.receiveAsFlow()

    /**
     * For every API call
     * @param stateFlow default uses the generic state but can be customized to use more than 1 state in one screen.
     * For example: screen1State and screen2State both of type MutableStateFlow<ContentState>()
     */
    fun loadInternal(
        action: BaseMarker? = null,
        stateFlow: MutableStateFlow<ContentState> = mutableState,
        showLoading: Boolean = true,
        networkResponse: suspend () -> Flow<Any?>
    ) {
        // Cancelled together with viewModelScope when the ViewModel is cleared.
        viewModelScope.launch {

            if (showLoading) {
                eventChannel.send(DataState.Loading(isLoading = true))
            }

            val flow = networkResponse()

            flow.collect {
                // Anything that is not an ApiResult, null included, becomes DbContent.
                if (it is ApiResult<*>) {
                    if (it.status == ApiResult.Status.SUCCESS) {
                        stateFlow.value = ContentState.Content(it.data, it.success)
                    } else {

                        // Errors leave stateFlow unchanged and go only to eventFlow.
                        eventChannel.send(DataState.Error(it.error?.message, action))
                    }
                } else {
                    stateFlow.value = ContentState.DbContent(it)
                }

                // the loading indicator is hidden after every emitted result
                eventChannel.send(DataState.Loading(isLoading = false))
            }
        }
    }


    override fun onCleared() {
        super.onCleared()
        mutableState.value = ContentState.Empty
    }
}
