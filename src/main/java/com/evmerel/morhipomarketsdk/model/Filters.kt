package com.evmerel.morhipomarketsdk.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Filters that come with a product list; categories are its sub categories.
 */
@Parcelize
data class Filters(val categories: List<Category>) : Parcelable
