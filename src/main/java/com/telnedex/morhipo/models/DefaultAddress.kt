/*
 * Response model whose optional "Result" object carries saved addresses and the selected address
 * ID.
 */
package com.telnedex.morhipo.models

import com.google.gson.annotations.SerializedName
import com.telnedex.morhipo.service.response.BaseResponse

class DefaultAddress : BaseResponse() {
    @SerializedName("Result")
    var result: Result? = null
}
