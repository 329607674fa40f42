/*
 * Gson model of an error message and code. It shares its simple name with java.lang.Exception, so
 * code in this package that writes Exception gets this class.
 */
package com.telnedex.morhipo.models;

import com.google.gson.annotations.SerializedName;

public class Exception {
    @SerializedName("Message")
    public String Message;

    @SerializedName("ErrorCode")
    public int ErrorCode;

}
