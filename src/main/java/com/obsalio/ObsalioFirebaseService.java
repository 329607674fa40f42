/*
 * Firebase calls onMessageReceived for each incoming message and onNewToken when the token
 * changes. Both methods first inject pushManager and stateManager, and both return at once if init
 * has not run. A message's data pairs go into a Bundle, which is passed to
 * PushManager.handlePushMessage along with the sender.
 */
package com.obsalio;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

/**
 * Receives pushes from Firebase and hands them to PushManager.
 */
public class ObsalioFirebaseService extends FirebaseMessagingService {

    PushManager pushManager;
    StateManager stateManager;

    /**
     * Returns false when the component is null, so the callers stop before using fields that are
     * still null.
     */
    private boolean inject() {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        if (component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return false;
        }
        component.inject(this);
        return true;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (!inject()) {
            return;
        }
        Bundle bundle = new Bundle();
        // Only the data map is copied, one string entry per key; the message's notification part
        // is not passed on.
        for (Map.Entry<String, String> entry : remoteMessage.getData().entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        pushManager.handlePushMessage(this, remoteMessage.getFrom(), bundle);
    }

    /**
     * The tokens changed, so the token for the stored sender id is fetched again.
     */
    @Override
    public void onNewToken(String token) {
        if (!inject()) {
            return;
        }
        String senderId = stateManager.getGcmSenderId();
        // A new token is ignored when no sender id is stored, since there is nothing to register
        // it for.
        if (!TextUtils.isEmpty(senderId)) {
            pushManager.registerPush(this, senderId);
        }
    }
}
