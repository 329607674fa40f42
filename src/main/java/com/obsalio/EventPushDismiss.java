package com.obsalio;

/**
 * Sent when the user dismisses a push notification.
 */
class EventPushDismiss extends ObsalioEvent {

    EventPushDismiss(String pushId) {
        super("push.dismiss");
        put("pushId", pushId);
    }
}
