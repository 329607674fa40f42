/*
 * Holds the address-step payload that Gson fills from JSON, mapping each capitalized key through
 * @SerializedName onto a Kotlin property, with nested skip-step info and custom messages.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

data class Result(
    @SerializedName("UserAddresses")
    val userAddresses: List<UserAddresses>,
    @SerializedName("SelectedAddressID")
    val selectedAddressID: Int,
    @SerializedName("DeliveryCode")
    val deliveryCode: String,
    @SerializedName("DeliveryDate")
    val deliveryDate: String,
    @SerializedName("IsSingleShipmentPlan")
    val isSingleShipmentPlan: Boolean,
    @SerializedName("CargoInformationMessage")
    val cargoInformationMessage: String,
    @SerializedName("SkipAddressStepInfo")
    val SkipAddressStepInfo: SkipAddressStepInfo,
    @SerializedName("CustomMessages")
    val customMessages: CustomMessages
)
