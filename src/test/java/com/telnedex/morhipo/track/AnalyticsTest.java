/*
 * Checks the hits the analytics tracker sends: the start page's screen view, and the install
 * referrer broadcast's utm values as campaign parameters. Each test first takes the tracker's last
 * hits. It then looks only at hits absent from that list, because the tracker outlives a single
 * app run.
 */
package com.telnedex.morhipo.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.analytics.AnalyticsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** H4: screen events reach the analytics SDK with their parameters; the install referrer goes out as campaign parameters. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest extends AppRun {

    /** The hits sent since the list before was taken (the tracker outlives one app in this JVM). */
    static List<Map<String, String>> since(List<Map<String, String>> before) {
        // Compares by identity, not equals, so a new hit with the same contents as an old one
        // still counts as new.
        List<Map<String, String>> hits = new ArrayList<>();
        for (Map<String, String> hit : AnalyticsTracker.getTracker().lastHits()) {
            boolean old = false;
            for (Map<String, String> seen : before) old |= seen == hit;
            if (!old) hits.add(hit);
        }
        return hits;
    }

    static Map<String, String> find(List<Map<String, String>> before, String key, String value) {
        for (Map<String, String> hit : since(before)) {
            // Returns the first matching new hit, or null when none matches.
            if (value.equals(hit.get(key))) return hit;
        }
        return null;
    }

    @Test
    public void startPageSendsItsScreenView() throws Exception {
        List<Map<String, String>> before = AnalyticsTracker.getTracker().lastHits();
        start();
        assertTrue(waitFor(() -> find(before, "&cd", "MainDiscount") != null));
        Map<String, String> hit = find(before, "&cd", "MainDiscount");
        assertEquals("screenview", hit.get("&t"));
        // The app starts signed out, which &cd15 is expected to carry as loggedout.
        assertEquals("loggedout", hit.get("&cd15"));
    }

    @Test
    public void installReferrerGoesOutAsCampaign() throws Exception {
        List<Map<String, String>> before = AnalyticsTracker.getTracker().lastHits();
        // setPackage sends the broadcast only to this app. The referrer's utm_source, utm_medium
        // and utm_campaign are expected back under &cs, &cm and &cn.
        Intent install = new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("referrer", "utm_source=tv&utm_medium=spot&utm_campaign=yilbasi");
        RuntimeEnvironment.getApplication().sendBroadcast(install);
        assertTrue(waitFor(() -> find(before, "&cn", "yilbasi") != null));
        Map<String, String> hit = find(before, "&cn", "yilbasi");
        assertEquals("tv", hit.get("&cs"));
        assertEquals("spot", hit.get("&cm"));
        assertEquals("screenview", hit.get("&t"));
    }
}
