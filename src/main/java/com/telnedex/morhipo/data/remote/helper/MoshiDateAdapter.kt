package com.telnedex.morhipo.data.remote.helper

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Moshi adapter that reads "dd-MM-yyyy HH:mm" strings as instants at a fixed GMT+3 offset.
 */
class MoshiDateAdapter {
    @FromJson
    fun fromJson(date: String): Date? {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale("tr", "TR"))

        // Set the timezone to GMT+3
        val timeZone = TimeZone.getTimeZone("GMT+3")
        // A fixed offset is used, so no daylight-saving shift is ever applied.
        formatter.timeZone = timeZone

        // Text that cannot be parsed yields null instead of failing the whole response.
        return try {
            formatter.parse(date)
        } catch (e: ParseException) {
            null
        }
    }

    // Moshi takes an adapter class only with both directions; this writes the form fromJson reads.
    @ToJson
    fun toJson(date: Date): String {
        val formatter = SimpleDateFormat("dd-MM-yyyy HH:mm", Locale("tr", "TR"))
        formatter.timeZone = TimeZone.getTimeZone("GMT+3")
        return formatter.format(date)
    }
}
