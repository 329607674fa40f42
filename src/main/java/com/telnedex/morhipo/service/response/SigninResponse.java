/*
 * Gson model for the sign-in reply, where Result carries the user profile, favourite variant ids
 * and analytics tracking parameters.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;
import com.telnedex.morhipo.models.AnalyticsTrackingParameters;

public class SigninResponse extends BaseResponse {


    public class result {

        @SerializedName("UserInfo")
        public UserInfo UserInfo;

        /**
         * Read as a long array, and null if the key is absent.
         */
        @SerializedName("FavoriteVariantIDs")
        public long[] FavoriteVariantIDs;

        @SerializedName("GAParameterList")
        public AnalyticsTrackingParameters GAParameterList;
    }

    @SerializedName("Result")
    public result Result;

}
