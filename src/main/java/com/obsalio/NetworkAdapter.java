package com.obsalio;

/**
 * Performs one HTTP request and reports its outcome to the callback.
 */
interface NetworkAdapter {

    void performRequest(RequestSpec requestSpec, NetworkCallback callback);
}
