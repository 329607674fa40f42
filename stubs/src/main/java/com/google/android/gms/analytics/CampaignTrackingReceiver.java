// Stands in for Google Analytics (com.google.android.gms.analytics), which is not served: only the members this app calls.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Receives the broadcasts Google Analytics listens to; this stand-in has no service to hand them to. */
public class CampaignTrackingReceiver extends BroadcastReceiver {
    public CampaignTrackingReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
