/*
 * ChannelTracker sends each constant's ordinal as rType, so reordering the constants changes the
 * values sent.
 */
package com.telnedex.morhipo.utilities

enum class Channel {
    NONE,
    BANNER,
    SEARCH,
    CATEGORY,
    BRAND,
    DIRECT
}
