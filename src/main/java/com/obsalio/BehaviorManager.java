package com.obsalio;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Keeps the system source of the push state in line with the app's notification setting.
 */
class BehaviorManager {

    private final StateManager stateManager;
    private final RequestSender requestSender;

    BehaviorManager(StateManager stateManager, RequestSender requestSender) {
        this.stateManager = stateManager;
        this.requestSender = requestSender;
    }

    /**
     * Only a change is stored and reported.
     */
    void updateSystemPushState(Context context) {
        boolean enabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (stateManager.getNotificationState(PushManager.PUSH_STATE_SOURCE_SYSTEM) != enabled) {
            stateManager.putNotificationState(PushManager.PUSH_STATE_SOURCE_SYSTEM, enabled);
            if (enabled) {
                requestSender.sendRequestPushEnable(PushManager.PUSH_STATE_SOURCE_SYSTEM);
            } else {
                requestSender.sendRequestPushDisable(PushManager.PUSH_STATE_SOURCE_SYSTEM);
            }
        }
    }
}
