/*
 * Implements OrdersRepository by handing the page number unchanged to OrdersRemoteSource inside
 * getRemoteResult. The call therefore runs on the IO dispatcher and emits one ApiResult per
 * collection.
 */
package com.telnedex.morhipo.repository.user

import com.telnedex.morhipo.data.db.AppDao
import com.telnedex.morhipo.data.models.ApiResult
import com.telnedex.morhipo.data.models.MyOrders
import com.telnedex.morhipo.datasource.user.OrdersRemoteSource
import com.telnedex.morhipo.repository.getRemoteResult
import kotlinx.coroutines.flow.Flow

class OrdersRepositoryImpl(
    private val remote: OrdersRemoteSource,
    private val db: AppDao
) : OrdersRepository {

    override fun getMyOrders(page: Int): Flow<ApiResult<MyOrders>> {
        return getRemoteResult {
            remote.getMyOrders(page)
        }
    }
}
