/*
 * Marks a response body that could not be decoded and keeps the raw response.
 */
package com.obsalio;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

class VolleyParseError extends VolleyError {

    VolleyParseError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

}
