package com.evmerel.morhipomarketsdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A top-level market category as shown on the market home page.
 */
@Parcelize
data class MainCategory(val id: Int, val name: String, val imageUrl: String?) : Parcelable
