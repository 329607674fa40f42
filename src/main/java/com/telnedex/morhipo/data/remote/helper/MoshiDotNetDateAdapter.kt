package com.telnedex.morhipo.data.remote.helper

import com.telnedex.morhipo.data.models.DotNetDate
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

internal class MoshiDotNetDateAdapter {
    @FromJson
    fun fromJson(date: String): DotNetDate {
        // Strips a 6-character prefix and a 2-character suffix, so "/Date(1500000000000)/" gives
        // 1500000000000.
        val milliseconds = date.substring(6, date.length - 2).toLong()
        return DotNetDate(milliseconds)
    }

    // Moshi takes an adapter class only with both directions; this writes the form fromJson reads.
    @ToJson
    fun toJson(date: DotNetDate): String = "/Date(${date.time})/"
}
