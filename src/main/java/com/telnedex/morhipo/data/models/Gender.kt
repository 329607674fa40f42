/*
 * Maps text to a gender ignoring case, so "male" gives MALE; unmatched text gives UNSPECIFIED.
 */
package com.telnedex.morhipo.data.models

enum class Gender(val genderText: String) {

    FEMALE("Female"), MALE("Male"), UNSPECIFIED("Unspecified");

    companion object {
        fun getGender(s: String): Gender {
            return values().firstOrNull { it.genderText.equals(s, true) } ?: UNSPECIFIED
        }
    }
}
