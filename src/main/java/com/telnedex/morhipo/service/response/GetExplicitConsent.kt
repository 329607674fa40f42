/*
 * BaseResponse subtype whose nested Result holds the consent text, null when absent and assignable
 * only inside Result.
 */
package com.telnedex.morhipo.service.response

import com.google.gson.annotations.SerializedName

class GetExplicitConsent : BaseResponse() {

    @SerializedName("Result")
    var result: Result? = null


    inner class Result {
        @SerializedName("ExplicitConsent")
        var explicitConsent: String? = null
            private set
    }
}
