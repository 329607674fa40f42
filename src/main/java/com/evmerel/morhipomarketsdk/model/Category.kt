package com.evmerel.morhipomarketsdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Equal categories may differ in selected, and unparcelling resets it to false.
 */
@Parcelize
data class Category(val categoryId: String, val name: String): Parcelable {
    // Not part of the parcel or of equality
    var selected: Boolean = false

}
