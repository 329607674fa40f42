package com.telnedex.morhipo.data.models

import com.squareup.moshi.Json

/**
 * A Kotlin default of 0.0 applies to totalPrice when the price is omitted. CargoLink is the only
 * nullable field, so callers check it before linking.
 */
data class PreviousOrder(
    @field:Json(name = "OrderNo")
    val orderNo: String,
    @field:Json(name = "OrderDate")
    val orderDate: DotNetDate,
    @field:Json(name = "TotalPrice")
    val totalPrice: Double = 0.0,
    @field:Json(name = "CurrencySymbol")
    val currencySymbol: String,
    @field:Json(name = "ChangeMessage")
    val changeMessage: String,
    @field:Json(name = "StatusID")
    val statusId: Int,
    @field:Json(name = "State")
    val state: String,
    @field:Json(name = "CargoLink")
    val cargoLink: String?
)
