/*
 * Holds a brand's id and nameTr strings; @Parcelize generates its Parcelable code.
 */
package com.evmerel.morhipomarketsdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Brand(val brandId: String, val nameTr: String): Parcelable {

}
