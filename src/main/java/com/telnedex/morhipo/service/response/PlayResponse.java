/*
 * Describes the JSON for a play screen. Result gives the screen name, title, description and
 * banner, plus whether the user has already played.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

public class PlayResponse extends BaseResponse {
    @SerializedName("Result")
    public result Result;

    public class result {
        @SerializedName("ScreenName")
        public String ScreenName;

        @SerializedName("IsPlayedAlready")
        public boolean IsPlayedAlready;

        @SerializedName("Title")
        public String Title;

        @SerializedName("Description")
        public String Description;

        @SerializedName("Banner")
        public String Banner;
    }
}
