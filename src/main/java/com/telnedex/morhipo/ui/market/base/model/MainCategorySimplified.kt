/*
 * Parcelable category entry with an id, a name and a mutable selection flag that defaults to
 * false.
 */
package com.telnedex.morhipo.ui.market.base.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class MainCategorySimplified(val id: Int, val name: String,
                                  var selected: Boolean = false) : Parcelable
