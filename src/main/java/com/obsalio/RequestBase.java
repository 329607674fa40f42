package com.obsalio;

import com.android.volley.Request;

/**
 * A request to the Obsalio server. Its non-transient fields are the JSON body. Persistent requests
 * stay in the offline store until the server has received them.
 */
abstract class RequestBase extends StorageObject {

    /**
     * Path after the base URL, starting with a slash.
     */
    abstract String getPath();

    int getHttpMethod() {
        return Request.Method.POST;
    }

    /**
     * 0 low, 1 normal, 2 high, 3 immediate; see VolleyRequest.getPriority.
     */
    int getPriority() {
        return 1;
    }

    boolean isPersistent() {
        return true;
    }
}
