package com.obsalio;

/**
 * Exactly one of response and error is non-null.
 */
interface NetworkCallback {

    void onResponse(String response, ObsalioError error);
}
