/*
 * Declares a paged fetch of MyOrders, returned as a Flow of ApiResult.
 */
package com.telnedex.morhipo.repository.user

import com.telnedex.morhipo.data.models.ApiResult
import com.telnedex.morhipo.data.models.MyOrders
import kotlinx.coroutines.flow.Flow

interface OrdersRepository {
    fun getMyOrders(page: Int): Flow<ApiResult<MyOrders>>
}
