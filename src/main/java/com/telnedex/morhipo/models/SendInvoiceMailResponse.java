/*
 * Response model for an invoice mail request whose Result payload carries no fields.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.service.response.BaseResponse;

public class SendInvoiceMailResponse extends BaseResponse {

    @SerializedName("Result")
    public result Result;

    public class result{

    }
}
