/*
 * Listing kinds, each with a string name; STORE maps to "Merchant" rather than its own name.
 */
package com.telnedex.morhipo.utilities

enum class ListingType(val type: String) {
    CAMPAIGN("Campaign"),
    DEPARTMENT("Department"),
    CATEGORY("Category"),
    BRAND("Brand"),
    SEARCH("Search"),
    STORE("Merchant")
}
