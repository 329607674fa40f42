/*
 * Extends the Obsalio push receiver so that pushes are split between Obsalio and Facebook
 * notification cards, with each push also logged to Crashlytics. A registration token goes to the
 * base class first and is then shared with Facebook app events and Adjust. On receive and on open,
 * a "_nm" string in the bundle marks the push for Obsalio handling. Otherwise Facebook handles it
 * if it can present a card. Dismiss and button clicks only reach the base class.
 */
package com.telnedex.morhipo.analytics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.facebook.notifications.NotificationsManager;
import com.telnedex.morhipo.activities.MainActivity;
import com.obsalio.ObsalioPushBroadcastReceiver;
import com.obsalio.ObsalioPushObject;

public class MorhipoPushBroadcastReceiver extends ObsalioPushBroadcastReceiver {

    /**
     * Renders a bundle for logging. Keys a=1 and b="x" become "Bundle{ a => 1; b => x; }Bundle",
     * in keySet order. A null bundle gives null.
     */
    public  static String bundleToString(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Bundle{");
        for (String key : bundle.keySet()) {
            sb.append(' ').append(key).append(" => ").append(bundle.get(key)).append(";");
        }
        sb.append(" }Bundle");
        return sb.toString();
    }


    public MorhipoPushBroadcastReceiver() {
        super();
    }

    @Override
    protected void onPushRegister(Context context, String senderId, String registrationToken) {
        super.onPushRegister(context, senderId, registrationToken);
        AppEventsLogger.setPushNotificationsRegistrationId(registrationToken);
        Adjust.setPushToken(registrationToken, context);
    }

    @Override
    protected void onPushReceive(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        // Priority 7 is android.util.Log.ASSERT. The full bundle is logged before the branch, so
        // pushes that match neither branch are still recorded.
        com.crashlytics.android.Crashlytics.log(7, "Push received", bundleToString(bundle));

        // A push with "_nm" gets the base class's Obsalio handling. A push with neither "_nm" nor
        // a presentable card is dropped without a notification.
        if (bundle.getString("_nm") != null) {
            super.onPushReceive(context, bundle, pushObject);
        }
        else if (NotificationsManager.canPresentCard(bundle)) {
            // Tapping the card launches MainActivity, with an intent built from the Facebook SDK's
            // application context.
            NotificationsManager.presentNotification(context, bundle, new Intent(FacebookSdk.getApplicationContext(), MainActivity.class));
        }
    }

    @Override
    protected void onPushOpen(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        super.onPushOpen(context, bundle, pushObject);

        // This uses the same "_nm" test as on receive. Obsalio pushes are tracked by push id, and
        // Facebook cards by their whole bundle. The base open handling always runs first,
        // whichever branch follows.
        if (bundle.getString("_nm") != null) {
            AnalyticsTracker.trackPushOpen(pushObject.getPushId());
        }
        else if (NotificationsManager.canPresentCard(bundle)) {
            AnalyticsTracker.trackPushCard(bundle);
        }
    }

    @Override
    protected void onPushDismiss(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        super.onPushDismiss(context, bundle, pushObject);
    }

    @Override
    protected void onPushButtonClicked(Context context, Bundle bundle, ObsalioPushObject pushObject) {
        super.onPushButtonClicked(context, bundle, pushObject);
    }
}
