/*
 * Shared reply fields inherited by each subclass: a Message, a Success flag and an Exception
 * model.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
    @SerializedName("Message")
    public String Message;

    @SerializedName("Success")
    public boolean Success;

    /**
     * Fully qualified, since a plain Exception would resolve to java.lang.Exception.
     */
    @SerializedName("Exception")
    public com.telnedex.morhipo.models.Exception Exception;
}
