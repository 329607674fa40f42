/*
 * Four redirect kinds, each paired with a PascalCase string held in apiName.
 */
package com.telnedex.morhipo.data.models

enum class UiRedirectType(val apiName: String) {
    PRODUCT_LIST("ProductList"),
    PRODUCT_LIST_BY_BRAND("ProductListByBrand"),
    CUSTOM_URL("CustomUrl"),
    NO_REDIRECTION("NoRedirection")
}
