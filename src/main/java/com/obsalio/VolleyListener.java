/*
 * Adapts both Volley callbacks onto one NetworkCallback: a success passes the body with a null
 * error, and a failure passes null with an ObsalioError.
 */
package com.obsalio;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;

class VolleyListener implements Response.ErrorListener, Response.Listener<String> {

    private NetworkCallback callback;

    VolleyListener(NetworkCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onResponse(String response) {
        callback.onResponse(response, null);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        ObsalioError obsalioError;
        // The checks run in order, so the specific error types are matched before the status-code
        // branch. A VolleyParseError is reported as an invalid response even though it carries a
        // network response, and only the remaining errors that have a response become server
        // errors, carrying the status code and body bytes.
        if (volleyError == null)
            obsalioError = ObsalioError.generalInstance();
        else if (volleyError instanceof VolleyCancelError)
            obsalioError = ObsalioError.cancelInstance();
        else if (volleyError instanceof NoConnectionError)
            obsalioError = ObsalioError.noConnectionInstance();
        else if (volleyError instanceof VolleyParseError)
            obsalioError = ObsalioError.invalidResponseInstance();
        else if (volleyError.networkResponse != null)
            obsalioError = ObsalioError.serverErrorInstance(volleyError.getMessage(),
                    volleyError.networkResponse.statusCode, volleyError.networkResponse.data);
        else
            obsalioError = ObsalioError.generalInstance(volleyError.getMessage());
        callback.onResponse(null, obsalioError);
    }
}
