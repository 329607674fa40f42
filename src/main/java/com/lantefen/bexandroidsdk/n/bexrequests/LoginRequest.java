package com.lantefen.bexandroidsdk.n.bexrequests;

/**
 * Logs the user in; the password is form-encoded by the caller.
 */
public class LoginRequest {

    private String username;
    private String password;
    private String deviceId;
    private String channel;

    public LoginRequest(String username, String password, String deviceId, String channel) {
        this.username = username;
        this.password = password;
        this.deviceId = deviceId;
        this.channel = channel;
    }
}
