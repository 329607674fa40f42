package com.obsalio;

/**
 * Sends one event to the server.
 */
interface EventSender {

    void sendRequestEvent(ObsalioEvent event);
}
