/*
 * Passes each install broadcast to the Adjust referrer receiver and both Google Analytics
 * receivers, in that order. It then sends one screen view hit that carries the referrer as
 * campaign parameters. The hit is sent only when the intent has extras with a "referrer" string.
 */
package com.telnedex.morhipo.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.google.android.gms.analytics.AnalyticsReceiver;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.HitBuilders;
import com.telnedex.morhipo.models.User;

public class MorhipoInstallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        (new AdjustReferrerReceiver()).onReceive(context, intent);
        (new AnalyticsReceiver()).onReceive(context, intent);
        (new CampaignTrackingReceiver()).onReceive(context, intent);


        // Send the install referrer as campaign parameters of a screen view
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String referrer = extras.getString("referrer");
            if(referrer != null) {
                // Dimension 9 holds the user id when logged in and an empty string otherwise.
                // Dimension 15 is "loggedin" or "loggedout". User.current() is read afresh for
                // each of the four checks.
                AnalyticsTracker.getTracker().send(new HitBuilders.ScreenViewBuilder().setCampaignParamsFromUrl(referrer).setCustomDimension(9, User.current().isLoggedIn ? String.valueOf(User.current().userID) : "").setCustomDimension(15, User.current().isLoggedIn ? "loggedin" : "loggedout").build());
            }
        }
    }
}
