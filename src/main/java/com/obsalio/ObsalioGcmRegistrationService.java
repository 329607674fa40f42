/*
 * Runs on IntentService's worker thread, where the blocking token fetch is allowed. onHandleIntent
 * injects the managers and calls fetchToken, which ObsalioGcmRegistrationJobService also calls
 * from its own thread. fetchToken reads the sender id from StateManager, asks Firebase for an FCM
 * token for that id and passes a non-empty token to PushManager.handleGcmToken.
 */
package com.obsalio;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.firebase.iid.FirebaseInstanceId;

/**
 * Fetches the push token for the stored sender id before Oreo; ObsalioGcmRegistrationJobService
 * does it from Oreo on.
 */
public class ObsalioGcmRegistrationService extends IntentService {

    StateManager stateManager;
    PushManager pushManager;

    public ObsalioGcmRegistrationService() {
        super("ObsalioGcmRegistrationService");
    }

    /**
     * The intent carries no extras, because fetchToken reads everything it needs from
     * StateManager.
     */
    static Intent newIntent(Context context) {
        return new Intent(context, ObsalioGcmRegistrationService.class);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        ObsalioDaggerComponent component = Obsalio.getObsalioComponent();
        if (component == null) {
            Obsalio.logger().d("Obsalio component is null.\n Call Obsalio.init() at your application class!");
            return;
        }
        component.inject(this);
        fetchToken(this, stateManager, pushManager);
    }

    /**
     * Blocks while the token is fetched, so it must run off the main thread.
     */
    static void fetchToken(Context context, StateManager stateManager, PushManager pushManager) {
        String senderId = stateManager.getGcmSenderId();
        // A null or empty sender id ends the fetch before Firebase is called.
        if (TextUtils.isEmpty(senderId)) {
            return;
        }
        try {
            // getToken blocks until the network answers. Any failure, including an IOException, is
            // logged and dropped, and this method does not retry.
            String token = FirebaseInstanceId.getInstance().getToken(senderId, "FCM");
            if (!TextUtils.isEmpty(token)) {
                // An empty token is not passed on.
                pushManager.handleGcmToken(context, senderId, token);
            }
        } catch (Exception e) {
            Obsalio.logger().d("GCM registration failed.\n" + e.toString());
        }
    }
}
