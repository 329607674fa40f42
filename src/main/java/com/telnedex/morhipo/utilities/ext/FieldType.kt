/*
 * Lists the form field kinds that validateInput checks, each carrying a string value.
 */
package com.telnedex.morhipo.utilities.ext

enum class FieldType(val type: String) {
    NAME("name"),
    LAST_NAME("lastName"),
    ADDRESS_TITLE("addressTitle"),
    ADDRESS("address"),
    PHONE("phone"),
    OTHER("other");

    companion object
}
