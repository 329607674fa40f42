/*
 * Two link kinds, deep link and universal link, with no extra data.
 */
package com.telnedex.morhipo.utilities

enum class LinkType { DEEP_LINK, UNIVERSAL_LINK }
