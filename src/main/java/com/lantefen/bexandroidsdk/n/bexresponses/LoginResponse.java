/*
 * Adds a token, a user id and a user name to the base status and error fields.
 */
package com.lantefen.bexandroidsdk.n.bexresponses;

public class LoginResponse extends BaseResponse {

    private String token;
    private String userId;
    private String username;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getUsername() {
        return username;
    }
}
