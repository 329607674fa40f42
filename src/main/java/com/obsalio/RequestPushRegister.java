/*
 * Persistent POST to "/push/register" whose JSON body holds the token and the sender id under
 * "token" and "senderId", both exactly as given.
 */
package com.obsalio;

import com.google.gson.annotations.SerializedName;

/**
 * Sends the push token of this installation.
 */
class RequestPushRegister extends RequestBase {

    @SerializedName("token")
    private String token;

    @SerializedName("senderId")
    private String senderId;

    RequestPushRegister(String token, String senderId) {
        this.token = token;
        this.senderId = senderId;
    }

    @Override
    String getPath() {
        return "/push/register";
    }
}
