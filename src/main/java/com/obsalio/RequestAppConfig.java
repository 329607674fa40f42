package com.obsalio;

import com.android.volley.Request;

/**
 * Fetches the app config; it is not kept offline, a later call fetches it again.
 */
class RequestAppConfig extends RequestBase {

    @Override
    String getPath() {
        return "/app/config";
    }

    @Override
    int getHttpMethod() {
        return Request.Method.GET;
    }

    @Override
    boolean isPersistent() {
        return false;
    }
}
