/*
 * Wraps the GivenOrders JSON array as a non-null list of PreviousOrder entries.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class OrderList(
    @Json(name = "GivenOrders")
    val givenOrders: List<PreviousOrder>
)
