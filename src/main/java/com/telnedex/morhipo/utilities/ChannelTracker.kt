/*
 * Holds one app-wide channel and key, set by setChannel and cleared by reset, and copies them into
 * request maps such as the add-to-cart parameters.
 */
package com.telnedex.morhipo.utilities

object ChannelTracker {
    private var channel : Channel = Channel.NONE
    private var value = ""

    @JvmStatic
    fun getChannel(): Channel {
        return channel
    }

    @JvmStatic
    fun setChannel(targetChannel: Channel, targetValue: String) {
        channel = targetChannel
        value = targetValue
    }

    @JvmStatic
    fun addParameters(parameters: HashMap<String, String>) {
        // BRAND writes rType "4"; NONE and an empty key add nothing.
        if (channel !== Channel.NONE) {
            parameters["rType"] = channel.ordinal.toString()
        }

        if (value != "") {
            parameters["rKey"] = value
        }
    }

    @JvmStatic
    fun reset() {
        channel = Channel.NONE
        value = ""
    }
}
