/*
 * Moshi adapter that maps a gender string to Gender by comparing it with genderText, ignoring
 * case.
 */
package com.telnedex.morhipo.data.remote.helper

import com.telnedex.morhipo.data.models.Gender
import com.squareup.moshi.FromJson

internal class MoshiGenderAdapter {
    @FromJson
    fun fromJson(gender: String?): Gender {
        // Null or unmatched text gives UNSPECIFIED.
        return gender?.let { g ->
            Gender.values().find { it.genderText.equals(g, true) } ?: Gender.UNSPECIFIED
        } ?: Gender.UNSPECIFIED
    }
}
