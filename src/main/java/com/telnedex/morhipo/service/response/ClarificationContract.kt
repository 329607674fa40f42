/*
 * BaseResponse subtype whose nested Result carries the contract text, set during deserialization
 * and read-only to callers.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

class ClarificationContract : BaseResponse() {

    @SerializedName("Result")
    var result: Result? = null


    inner class Result {
        @SerializedName("ClarificationContract")
        var clarificationContract: String? = null
            private set

    }
}
