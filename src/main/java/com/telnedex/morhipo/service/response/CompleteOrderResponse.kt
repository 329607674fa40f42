/*
 * BaseResponse subtype whose empty Result class maps no payload fields.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

class CompleteOrderResponse : BaseResponse() {
    @SerializedName("Result")
    var result: Result? = null

    inner class Result
}
