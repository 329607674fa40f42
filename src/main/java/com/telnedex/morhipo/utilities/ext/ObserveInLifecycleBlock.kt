package com.telnedex.morhipo.utilities.ext

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

/**
 * Collects the flow between ON_START and ON_STOP of [lifecycleOwner], ignoring the emitted values.
 */
fun <T> Flow<T>.observeInLifecycle(lifecycleOwner: LifecycleOwner) = FlowObserver(lifecycleOwner, this, {})
