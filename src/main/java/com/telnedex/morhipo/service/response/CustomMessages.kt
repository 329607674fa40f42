/*
 * Holds two optional message strings from JSON; each stays null when its key is absent.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

class CustomMessages {
    @SerializedName("CargoInformationMessage")
    var cargoInformationMessage: String? = null

    @SerializedName("CCAddressPageMessage")
    var ccAddressPageMessage: String? = null
}
