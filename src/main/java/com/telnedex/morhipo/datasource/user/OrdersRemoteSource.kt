/*
 * Fetches one page of the user's orders through RemoteDataSourceHelper.getApiResult, so
 * non-cancellation failures arrive as an error ApiResult rather than a thrown exception.
 */
package com.telnedex.morhipo.datasource.user

import com.telnedex.morhipo.data.models.ApiResult
import com.telnedex.morhipo.data.models.MyOrders
import com.telnedex.morhipo.data.remote.services.UserService
import com.telnedex.morhipo.datasource.RemoteDataSourceHelper

class OrdersRemoteSource(private val userService: UserService) {

    suspend fun getMyOrders(orderPage: Int): ApiResult<MyOrders> {
        return RemoteDataSourceHelper.getApiResult { userService.getMyOrders(orderPage) }
    }
}
