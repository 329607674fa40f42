/*
 * One time slot with start, finish and last-order times, a service fee and an availability flag.
 */
package com.evmerel.morhipomarketsdk.model

data class Slot(
    val slotId: String,
    val timeStart: String,
    val timeFinish: String,
    val lastOrderTime: String,
    val serviceFee: Double,
    val available: Boolean
)
