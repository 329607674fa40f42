/*
 * Gson-mapped payload listing the user's addresses, the selected address ID and a delivery code.
 */
package com.telnedex.morhipo.models

import com.google.gson.annotations.SerializedName
import com.telnedex.morhipo.service.response.UserAddresses

data class Result(
    @SerializedName("UserAddresses")
    val userAddresses: List<UserAddresses>,
    @SerializedName("SelectedAddressID")
    val selectedAddressID: Long,
    @SerializedName("DeliveryCode")
    val deliveryCode: String
)
