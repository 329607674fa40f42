/*
 * Holds one address with its city, county and district as id and name pairs; only isDefault can
 * change after construction, and addressText defaults to null.
 */
package com.evmerel.morhipomarketsdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Address(
    var isDefault: Boolean,
    val addressId: Int,
    val cityId: Int,
    val cityName: String,
    val countyId: Int,
    val countyName: String,
    val districtId: Int,
    val districtName: String,
    val nameAndSurname: String,
    val addressName: String,
    val phoneNumber: String,
    val addressText: String? = null
) : Parcelable
