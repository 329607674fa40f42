/*
 * Gson model for a loyalty sign-up reply whose Result carries a success flag, a message and a
 * result type.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class RegisterLoyaltyUserResponse extends BaseResponse{

    @SerializedName("Result")
    public result Result;

    /**
     * Missing keys leave IsSuccess false and ResultType 0, because both are primitives; Message
     * stays null.
     */
    public static class result{
        @SerializedName("IsSuccess")
        public boolean IsSuccess;

        @SerializedName("Message")
        public String Message;

        @SerializedName("ResultType")
        public int ResultType;

    }
}
