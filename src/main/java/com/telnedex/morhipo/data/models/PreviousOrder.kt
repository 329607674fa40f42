/*
 * Maps one past order from a GivenOrders list: order number, a DotNetDate order date, price and
 * currency, status and a cargo link. Only cargoLink is nullable.
 */
package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

data class PreviousOrder(
    @Json(name = "OrderNo")
    val orderNo: String,
    @Json(name = "OrderDate")
    val orderDate: DotNetDate,
    @Json(name = "TotalPrice")
    val totalPrice: Double = 0.0,
    @Json(name = "CurrencySymbol")
    val currencySymbol: String,
    @Json(name = "ChangeMessage")
    val changeMessage: String,
    @Json(name = "StatusID")
    val statusId: Int,
    @Json(name = "State")
    val state: String,
    @Json(name = "CargoLink")
    val cargoLink: String?
)
