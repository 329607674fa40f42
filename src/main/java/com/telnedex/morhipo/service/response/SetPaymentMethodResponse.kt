/*
 * Extends BaseResponse with a nullable result that Gson sets from the "Result" key.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

class SetPaymentMethodResponse : BaseResponse() {
    /**
     * Inside this class, Result resolves to the empty inner class below, not the package-level
     * Result data class.
     */
    @SerializedName("Result")
    var result: Result? = null

    inner class Result
}
