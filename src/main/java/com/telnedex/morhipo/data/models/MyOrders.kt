/*
 * Moshi model of an orders payload that pairs the OrderList object with notifications, which may
 * be null.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class MyOrders(
    @Json(name = "OrderList")
    val orderList: OrderList,
    @Json(name = "Notifications")
    val notifications: List<Notification>?
)
