package com.obsalio;

/**
 * Sent when a popup or in-app message is shown.
 */
class EventPopupShown extends ObsalioEvent {

    EventPopupShown(String pushId, String pushInstanceId) {
        super("popup.shown");
        put("pushId", pushId);
        put("pushInstanceId", pushInstanceId);
    }
}
