/*
 * BaseResponse subtype whose Result is read-only from outside and stays null until deserialization
 * sets it.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

class GetOrderShipmentInfoResponse : BaseResponse() {
    @SerializedName("Result")
    var result: Result? = null
        private set
}
