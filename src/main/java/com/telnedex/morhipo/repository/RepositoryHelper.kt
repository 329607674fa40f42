@file:JvmName("RepositoryHelper")

package com.telnedex.morhipo.repository

import com.telnedex.morhipo.data.models.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

// Runs the network call off the main thread and emits its single result.
fun <T : Any> getRemoteResult(networkCall: suspend () -> ApiResult<T>) : Flow<ApiResult<T>> {
    // The flow is cold, so the network call runs again each time it is collected.
    return flow {
        emit(networkCall.invoke())
    }.flowOn(
        Dispatchers.IO
    )
}
