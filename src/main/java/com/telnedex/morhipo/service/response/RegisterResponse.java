/*
 * Gson model for the registration reply, where Result gives the new user's GUID, numeric id and
 * loyalty status.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class RegisterResponse extends BaseResponse{

    @SerializedName("Result")
    public result Result;

    public class result{
        @SerializedName("UserGUID")
        public String UserGUID;

        /**
         * Boxed like LoyaltyStatus, so a missing key reads as null, not 0.
         */
        @SerializedName("UserID")
        public Integer UserID;

        @SerializedName("LoyaltyStatus")
        public Integer LoyaltyStatus;

    }
}
