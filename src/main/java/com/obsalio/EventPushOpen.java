package com.obsalio;

/**
 * Sent when a push, one of its buttons or carousel items, or an in-app message is opened.
 */
class EventPushOpen extends ObsalioEvent {

    EventPushOpen(String pushId) {
        super("push.open");
        put("pushId", pushId);
    }

    EventPushOpen(String pushId, String pushInstanceId) {
        super("push.open");
        put("pushId", pushId);
        put("pushInstanceId", pushInstanceId);
    }

    EventPushOpen(String pushId, String pushInstanceId, String itemId) {
        super("push.open");
        put("pushId", pushId);
        put("pushInstanceId", pushInstanceId);
        put("itemId", itemId);
    }
}
