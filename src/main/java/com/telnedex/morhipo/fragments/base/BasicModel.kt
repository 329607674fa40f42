/*
 * Generic pair of an id and a name, with an optional untyped backing object.
 */
package com.telnedex.morhipo.fragments.base

data class BasicModel(val id: Int, val name: String, val fullObject: Any?)
