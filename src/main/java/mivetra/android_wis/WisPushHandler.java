package mivetra.android_wis;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;

/** Hands the app's Firebase push messages and tokens to the tracker. */
public class WisPushHandler {

    /** Posts the notification for a received push; a message without title and body shows nothing. */
    public void onMessageReceived(RemoteMessage remoteMessage, Context context) {
        WisManager.buildNotification(new HashMap<String, String>(remoteMessage.getData()), context);
    }

    /**
     * Stores a new push token and, while push is enabled, registers it with the tracking server.
     * The registration is sent only once the tracker has been set up by a page view.
     */
    public void onNewToken(String token, Context context) {
        try {
            SharedPreferences prefs = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            prefs.edit().putString("wis_token", token).putString("wissubstype", "4").commit();
            WisCommands.logDebug(prefs, "push token stored.");
            if (WisManager.isPushEnabled(context)) {
                String requestURL = WisManager.buildRequestUrl("push", new HashMap<String, String>(), context);
                if (!requestURL.equals("")) {
                    WisManager.sendRequest(requestURL);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }
}
