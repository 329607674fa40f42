package com.obsalio;

/**
 * Sent when a popup or in-app message is dismissed.
 */
class EventPopupDismiss extends ObsalioEvent {

    EventPopupDismiss(String pushId, String pushInstanceId) {
        super("popup.dismiss");
        put("pushId", pushId);
        put("pushInstanceId", pushInstanceId);
    }
}
