/*
 * Receives in-app message events from the Obsalio SDK receiver it extends. Shown and dismissed
 * events only go to the base class. Open events also report the message id to AnalyticsTracker.
 */
package com.telnedex.morhipo.analytics;

import android.content.Context;

import com.obsalio.ObsalioInAppMessage;
import com.obsalio.ObsalioInAppMessageBroadcastReceiver;

public class MorhipoInAppMessageBroadcastReceiver extends ObsalioInAppMessageBroadcastReceiver {

    public MorhipoInAppMessageBroadcastReceiver() {
        super();
    }

    @Override
    protected void onInAppMessageShown(Context context, ObsalioInAppMessage inAppMessage) {
        super.onInAppMessageShown(context, inAppMessage);
    }

    @Override
    protected void onInAppMessageOpen(Context context, ObsalioInAppMessage inAppMessage) {
        super.onInAppMessageOpen(context, inAppMessage);
        // Tracking runs after the base class has finished handling the open.
        AnalyticsTracker.trackInAppOpen(inAppMessage.getId());
    }

    @Override
    protected void onInAppMessageDismissed(Context context, ObsalioInAppMessage inAppMessage) {
        super.onInAppMessageDismissed(context, inAppMessage);
    }
}
