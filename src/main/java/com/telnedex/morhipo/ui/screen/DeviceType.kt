/*
 * Holds whether the device is a phone, read from the isPhone boolean resource; isPhone returns
 * false until loadDeviceType runs.
 */
package com.telnedex.morhipo.ui.screen

import com.telnedex.morhipo.MorhipoApp
import com.telnedex.morhipo.R

object DeviceType {
    private var phoneDevice = false

    fun isPhone(): Boolean = phoneDevice

    fun loadDeviceType() {
        phoneDevice = MorhipoApp.instance.resources.getBoolean(R.bool.isPhone)
        val isTablet = MorhipoApp.instance.resources.getBoolean(R.bool.isTablet)
    }
}
