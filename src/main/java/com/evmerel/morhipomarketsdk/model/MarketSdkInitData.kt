/*
 * Settings for SDK start: logging and isUAT flags plus app, OS and device strings.
 */
package com.evmerel.morhipomarketsdk.model

data class MarketSdkInitData(
    val loggingEnabled: Boolean,
    val isUAT: Boolean,
    val appVersion: String,
    val osVersion: String,
    val deviceType: String
)
