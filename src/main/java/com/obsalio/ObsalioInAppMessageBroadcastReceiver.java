/*
 * Turns an in-app message broadcast into one of three overridable callbacks. onReceive reads the
 * action and the JSON string stored under "inappmsgkey", parses it with Gson into an
 * ObsalioInAppMessage, and calls the callback that matches the action. The callbacks do nothing by
 * default, so a subclass overrides only the ones it needs.
 */
package com.obsalio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receives the in-app message broadcasts (shown, opened, dismissed). The app extends it and
 * registers it for these actions.
 */
public class ObsalioInAppMessageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        String json = intent.getStringExtra("inappmsgkey");
        // Both the action and the message JSON are needed, and a broadcast missing either is
        // dropped without a log line.
        if (action == null || json == null) {
            return;
        }

        ObsalioInAppMessage inAppMessage;
        try {
            // A parse error is logged and ends the call, so no callback runs for it.
            inAppMessage = GsonUtil.gson().fromJson(json, ObsalioInAppMessage.class);
        } catch (Exception e) {
            Obsalio.logger().d("In-app message cannot be read.");
            return;
        }

        switch (action) {
            case "com.obsalio.inapp.intent.SHOWN":
                onInAppMessageShown(context, inAppMessage);
                break;
            case "com.obsalio.inapp.intent.OPENED":
                onInAppMessageOpen(context, inAppMessage);
                break;
            case "com.obsalio.inapp.intent.DISMISSED":
                onInAppMessageDismissed(context, inAppMessage);
                break;
            // Any other action is ignored, even though its message was already parsed.
            default:
                break;
        }
    }

    protected void onInAppMessageShown(Context context, ObsalioInAppMessage inAppMessage) {
    }

    protected void onInAppMessageOpen(Context context, ObsalioInAppMessage inAppMessage) {
    }

    protected void onInAppMessageDismissed(Context context, ObsalioInAppMessage inAppMessage) {
    }
}
