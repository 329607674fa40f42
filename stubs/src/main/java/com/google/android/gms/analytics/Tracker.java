// Stands in for Google Analytics (com.google.android.gms.analytics), which is not served: only the members this app calls.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends hits for one property. Values set on the tracker (screen name, set(key, value)) stay on it
 * and go out with every later hit; a hit's own values win over them. This stand-in sends nothing:
 * it keeps the last hits it was given.
 */
public class Tracker {
    private static final int KEPT_HITS = 100;

    private final Map<String, String> params = new HashMap<String, String>();
    private final List<Map<String, String>> lastHits = new ArrayList<Map<String, String>>();
    private boolean advertisingIdCollection;
    private boolean exceptionReporting;

    Tracker(String trackingId) {
        params.put("&tid", trackingId);
    }

    public void set(String key, String value) {
        params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        this.advertisingIdCollection = enabled;
    }

    public void enableExceptionReporting(boolean enabled) {
        this.exceptionReporting = enabled;
    }

    /** Takes a hit built by one of the HitBuilders. */
    public void send(Map<String, String> hit) {
        Map<String, String> merged = new HashMap<String, String>(params);
        if (hit != null) {
            merged.putAll(hit);
        }
        synchronized (lastHits) {
            if (lastHits.size() == KEPT_HITS) {
                lastHits.remove(0);
            }
            lastHits.add(merged);
        }
    }

    /** The hits kept, oldest first (what a dispatch would have sent). */
    public List<Map<String, String>> lastHits() {
        synchronized (lastHits) {
            return new ArrayList<Map<String, String>>(lastHits);
        }
    }
}
