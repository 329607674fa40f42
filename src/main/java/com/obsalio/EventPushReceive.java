package com.obsalio;

/**
 * Sent when a push is delivered to the device.
 */
class EventPushReceive extends ObsalioEvent {

    EventPushReceive(String pushId) {
        super("push.receive");
        put("pushId", pushId);
    }
}
