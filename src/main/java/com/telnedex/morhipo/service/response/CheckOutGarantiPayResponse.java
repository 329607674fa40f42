/*
 * Maps a reply whose Result carries GPID, merchant and terminal identifiers and a list of
 * AppLinks, each naming an Android package and class.
 */
package com.telnedex.morhipo.service.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CheckOutGarantiPayResponse extends BaseResponse {
    /**
     * The field is the lowercase result and its type is the class Result, the reverse of most
     * sibling responses.
     */
    @SerializedName("Result")
    public Result result;


    public class Result {

        @SerializedName("GPID")
        public String gpid;

        @SerializedName("MerchantId")
        public String merchantid;

        @SerializedName("TerminalId")
        public String terminalid;

        @SerializedName("AppLinks")
        public ArrayList<AppLinks> applinksArrayList;

    }

    public class AppLinks {

        @SerializedName("ID")
        public String ID;

        @SerializedName("AndroidPackageName")
        public String AndroidPackageName;

        @SerializedName("AndroidClassName")
        public String AndroidClassName;
    }

}
