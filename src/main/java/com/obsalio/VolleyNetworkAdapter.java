/*
 * Sends each request through one Volley queue built on the application context. The spec is
 * wrapped in a VolleyRequest and the callback in a VolleyListener, and the queue runs requests
 * asynchronously.
 */
package com.obsalio;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Performs requests on one Volley queue.
 */
class VolleyNetworkAdapter implements NetworkAdapter {

    private final RequestQueue requestQueue;

    VolleyNetworkAdapter(Context context) {
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    @Override
    public void performRequest(RequestSpec requestSpec, NetworkCallback callback) {
        requestQueue.add(new VolleyRequest(requestSpec, new VolleyListener(callback)));
    }
}
