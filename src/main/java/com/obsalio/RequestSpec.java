/*
 * Holds the method, base URL, path, body, headers, timeout and priority for one HTTP request. The
 * constructor sets them once and the getters read them back. No value is checked, and the headers
 * map is stored as passed.
 */
package com.obsalio;

import java.util.Map;

/**
 * Everything one HTTP request needs. The URL is base URL and path joined as-is.
 */
class RequestSpec {

    private final int httpMethod;
    private final String baseUrl;
    private final String path;
    private final String body;
    /**
     * The map is kept by reference, so later changes by the caller show through getHeaders.
     */
    private final Map<String, String> headers;
    private final int timeout;
    private final int priority;

    RequestSpec(int httpMethod, String baseUrl, String path, String body, Map<String, String> headers, int timeout, int priority) {
        this.httpMethod = httpMethod;
        this.baseUrl = baseUrl;
        this.path = path;
        this.body = body;
        this.headers = headers;
        this.timeout = timeout;
        this.priority = priority;
    }

    int getHttpMethod() {
        return httpMethod;
    }

    String getBaseUrl() {
        return baseUrl;
    }

    String getPath() {
        return path;
    }

    String getBody() {
        return body;
    }

    Map<String, String> getHeaders() {
        return headers;
    }

    int getTimeout() {
        return timeout;
    }

    int getPriority() {
        return priority;
    }
}
