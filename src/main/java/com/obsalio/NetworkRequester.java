package com.obsalio;

/**
 * Sends requests, keeping the persistent ones in the offline store until they are delivered.
 */
interface NetworkRequester {

    void sendRequest(RequestBase request);

    void sendPendingRequests();
}
