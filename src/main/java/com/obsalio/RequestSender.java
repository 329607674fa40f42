/*
 * Wraps each SDK call in its request object and passes it to NetworkRequester. The only state read
 * is the sender id from StateManager, and each method returns once the request is handed over.
 */
package com.obsalio;

import java.util.Collections;

/**
 * Builds the SDK's requests and hands them to the network requester.
 */
class RequestSender implements EventSender {

    private final StateManager stateManager;
    private final NetworkRequester networkRequester;

    RequestSender(StateManager stateManager, NetworkRequester networkRequester) {
        this.stateManager = stateManager;
        this.networkRequester = networkRequester;
    }

    @Override
    public void sendRequestEvent(ObsalioEvent event) {
        // A single event is sent as a one-element list, the same body shape as a batch.
        networkRequester.sendRequest(new RequestEvent(Collections.singletonList(event)));
    }

    void sendRequestPushRegister(String gcmToken) {
        // The sender id is read from StateManager at the time of this call, not when the sender is
        // constructed.
        networkRequester.sendRequest(new RequestPushRegister(gcmToken, stateManager.getGcmSenderId()));
    }

    void sendRequestPushEnable(int source) {
        networkRequester.sendRequest(new RequestPushState(source, true));
    }

    void sendRequestPushDisable(int source) {
        networkRequester.sendRequest(new RequestPushState(source, false));
    }

    void sendRequestAppConfig() {
        // The app config request is not persistent, so a failed fetch is not stored for later.
        networkRequester.sendRequest(new RequestAppConfig());
    }
}
