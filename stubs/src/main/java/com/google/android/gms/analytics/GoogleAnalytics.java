// Stands in for Google Analytics (com.google.android.gms.analytics), which is not served: only the members this app calls.
package com.google.android.gms.analytics;

import android.content.Context;

/** The analytics service: one per process, handing out trackers. This stand-in dispatches nothing. */
public class GoogleAnalytics {
    private static GoogleAnalytics instance;
    private final Context context;
    private int localDispatchPeriod;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics(context.getApplicationContext());
        }
        return instance;
    }

    /** Seconds between dispatches of the stored hits. */
    public void setLocalDispatchPeriod(int seconds) {
        this.localDispatchPeriod = seconds;
    }

    /** A tracker for the given property id ("UA-..."). */
    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
