/*
 * Turns each RequestBase into a RequestSpec for the NetworkAdapter. The API key and installation
 * id headers are read from StateManager at send time, not at construction. Persistent requests go
 * through the PersistenceAdapter: they are saved before the first try and replayed by
 * sendPendingRequests. Every answer, success or failure, goes to the optional
 * OnNetworkResponseListener.
 */
package com.obsalio;

import android.text.TextUtils;

import com.android.volley.Request;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends requests to the base URL set at init. A persistent request is saved in the offline store
 * first and removed once the server has answered; when there is no connection it stays there
 * and goes out again with sendPendingRequests.
 */
class NetworkManager implements NetworkRequester {

    /**
     * Thirty seconds, given to every RequestSpec as its timeout.
     */
    private static final int TIMEOUT_MS = 30 * 1000;

    /**
     * Told of every answer, after the offline store has been updated.
     */
    interface OnNetworkResponseListener {
        void onNetworkResponse(RequestBase request, String response, ObsalioError error);
    }

    private final PersistenceAdapter persistenceAdapter;
    private final NetworkAdapter networkAdapter;
    private final StateManager stateManager;
    private final Gson gson;
    private final OnNetworkResponseListener listener;

    NetworkManager(PersistenceAdapter persistenceAdapter, NetworkAdapter networkAdapter, StateManager stateManager,
                   Gson gson, OnNetworkResponseListener listener) {
        this.persistenceAdapter = persistenceAdapter;
        this.networkAdapter = networkAdapter;
        this.stateManager = stateManager;
        this.gson = gson;
        this.listener = listener;
    }

    @Override
    public void sendRequest(RequestBase request) {
        // The request is saved before it is sent, so it is already in the store if the send never
        // completes.
        if (request.isPersistent()) {
            persistenceAdapter.saveObject(request);
        }
        performRequest(request);
    }

    @Override
    public void sendPendingRequests() {
        persistenceAdapter.fetchObjects(new PersistenceAdapter.OnFetchCompletedListener() {
            @Override
            public void onFetchCompleted(List<StorageObject> storageObjects) {
                // A null list means there is nothing to replay; stored objects that are not
                // requests are skipped.
                if (storageObjects == null) {
                    return;
                }
                for (StorageObject storageObject : storageObjects) {
                    if (storageObject instanceof RequestBase) {
                        // Replays call performRequest rather than sendRequest, so a stored request
                        // is not saved a second time.
                        performRequest((RequestBase) storageObject);
                    }
                }
            }
        });
    }

    private void performRequest(final RequestBase request) {
        String baseUrl = stateManager.getBaseUrl();
        // Without a base URL nothing is sent and the callback never runs, so a persistent request
        // stays stored until sendPendingRequests runs after init.
        if (TextUtils.isEmpty(baseUrl)) {
            Obsalio.logger().d("Request is not sent because no base url is set. Call Obsalio.init() first.");
            return;
        }

        Map<String, String> headers = new HashMap<>();
        String apiKey = stateManager.getApiKey();
        // The API key header is added only when a key is set; the installation id header is always
        // put in.
        if (apiKey != null) {
            headers.put("X-Obsalio-Api-Key", apiKey);
        }
        headers.put("X-Obsalio-Installation-Id", stateManager.getInstallationId());

        // GET requests carry no body; any other method is serialised whole by the injected Gson,
        // so that Gson's field rules decide what is sent.
        String body = request.getHttpMethod() == Request.Method.GET ? null : gson.toJson(request);
        RequestSpec requestSpec = new RequestSpec(request.getHttpMethod(), baseUrl, request.getPath(), body,
                headers, TIMEOUT_MS, request.getPriority());

        networkAdapter.performRequest(requestSpec, new NetworkCallback() {
            @Override
            public void onResponse(String response, ObsalioError error) {
                if (error != null) {
                    Obsalio.logger().d("Request " + request.getPath() + " failed. " + error);
                }
                // Only a missing connection keeps the request for a later try.
                if (request.isPersistent() && (error == null || error.getType() != ObsalioError.TYPE_NO_CONNECTION)) {
                    persistenceAdapter.removeObject(request);
                }
                // The listener may be null; then a failure is only logged.
                if (listener != null) {
                    listener.onNetworkResponse(request, response, error);
                }
            }
        });
    }
}
