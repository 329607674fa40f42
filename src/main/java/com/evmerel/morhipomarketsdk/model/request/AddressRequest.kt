/*
 * Bundles the fields of one address, with numeric city, county and district ids and a nullable
 * addressId.
 */
package com.evmerel.morhipomarketsdk.model.request

data class AddressRequest(
    val isDefault: Boolean,
    val addressId: Int?,
    val nameAndSurname: String,
    val addressName: String,
    val cityId: Int,
    val countyId: Int,
    val districtId: Int,
    val addressText: String,
    val phoneNumber: String
)
