package com.beldevex.http;

import java.io.IOException;

/**
 * The service answered with an HTTP error status.
 */
public class HttpResponseException extends IOException {

    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
