/*
 * Describes whether the client may or should skip the address step, along with the delivery and
 * billing address IDs and the payment view name, all read by Gson from JSON.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

data class SkipAddressStepInfo(
    @SerializedName("CanUserSkipAddressStep")
    val canUserSkipAddressStep: Boolean,
    @SerializedName("DeliveryAddressID")
    val deliveryAddressID: Int,
    @SerializedName("BillingAddressID")
    val billingAddressID: Int,
    @SerializedName("PaymentViewName")
    val paymentViewName: String,
    @SerializedName("ShouldSkipAddressStep")
    val shouldSkipAddressStep: Boolean
)
