/*
 * Runs a flow collector only while a lifecycle owner is started. The observer registered at
 * construction launches collection on ON_START and cancels it on ON_STOP, so emissions are not
 * collected while stopped and a fresh collection begins at each start.
 */
package com.telnedex.morhipo.utilities.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

class FlowObserver<T>(
    lifecycleOwner: LifecycleOwner,
    private val flow: Flow<T>,
    private val collector: suspend (T) -> Unit
) {

    /**
     * Holds the running collection so ON_STOP can cancel it; it is null while stopped.
     */
    private var job: Job? = null

    init {
        lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source, event ->

            when (event) {
                Lifecycle.Event.ON_START -> {
                    job = source.lifecycle.coroutineScope.launch {
                        flow.collect { collector(it) }
                    }
                }
                Lifecycle.Event.ON_STOP -> {
                    job?.cancel()
                    job = null
                }
                else -> Unit
            }
        })
    }
}
