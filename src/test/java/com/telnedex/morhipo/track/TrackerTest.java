/*
 * Tests the tracker against the TrackRoutes record. Page views and order lines arrive as request
 * parameters. Banner rules queued in TrackRoutes.pageviewCommands are shown by the app on a page
 * view, a shake or a named event. Rules are added before start, and the list is emptied after each
 * test under its own lock.
 */
package com.telnedex.morhipo.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.google.gson.JsonParser;
import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.utilities.MivetraTracker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;
import java.util.Map;

import stubs.server.TrackRoutes;

/** H1: the tracker's page views reach its server with the page's parameters; the banner rules it answers with show. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest extends AppRun {

    /** The stand-ins' record starts empty for each app (the server outlives it). */
    @Before
    public void nothingReceived() {
        TrackRoutes.received.clear();
    }

    @After
    public void noRules() {
        // Takes the same lock as rule, so removals never overlap an add made there.
        synchronized (TrackRoutes.pageviewCommands) {
            while (TrackRoutes.pageviewCommands.size() > 0) TrackRoutes.pageviewCommands.remove(0);
        }
    }

    static void rule(String json) {
        synchronized (TrackRoutes.pageviewCommands) {
            // Invalid JSON throws here, failing the test before the app is started.
            TrackRoutes.pageviewCommands.add(JsonParser.parseString(json));
        }
    }

    /** The last request on the path with the parameter, or null. */
    static TrackRoutes.Hit last(String path, String key, String value) {
        List<TrackRoutes.Hit> hits = TrackRoutes.received(path);
        // Newest first, so the latest request carrying the value is returned.
        for (int i = hits.size() - 1; i >= 0; i--) {
            if (value.equals(hits.get(i).params.get(key))) return hits.get(i);
        }
        return null;
    }

    /** Whether the tracker's banner with the caption shows, as a dialog or on the activity. */
    static boolean bannerShows(Activity activity, String caption) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Only dialogs still showing count; isShowing filters out any in the shadow's list
            // that have since closed.
            if (dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains(caption)) return true;
        }
        // Falls back to the activity's own view tree for banners drawn there.
        return texts(activity.getWindow().getDecorView()).contains(caption);
    }

    @Test
    public void startPageViewReachesTrackerAndItsBannerShows() throws Exception {
        rule("{\"ui_sb\":{\"shEvn\":\"PAGEVIEW\",\"uvp\":\"p\",\"bsc\":\"imgtxt\",\"zbid\":\"501\",\"zid\":\"9\",\"cap\":\"Yaz indirimi\",\"sub\":\"Tüm sandaletlerde\",\"btx\":\"İncele\",\"xtx\":\"Kapat\"}}");
        MainActivity activity = start();
        // The start page's view is expected on wis/d with p set to PSScreen.
        assertTrue("a page view of the start page", waitFor(() -> last("wis/d", "p", "PSScreen") != null));
        Map<String, String> view = last("wis/d", "p", "PSScreen").params;
        assertEquals("morhipo://discount", view.get("ur"));
        assertEquals("signed out", "0", view.get("mrpnl"));
        // Both mrpnl and LOGIN_STATUS carry 0 for the signed-out start.
        assertEquals("0", view.get("LOGIN_STATUS"));

        assertTrue("the banner of the rule shows", waitFor(() -> bannerShows(activity, "Yaz indirimi")));
        assertTrue("its view is tracked", waitFor(() -> last("wis/t", "zbid", "501") != null));
        // The banner's view goes to wis/t with a set to v and the rule's zbid.
        assertEquals("v", last("wis/t", "zbid", "501").params.get("a"));
    }

    @Test
    public void shakeRuleShowsItsBannerOnAShake() throws Exception {
        rule("{\"ui_sb\":{\"shEvn\":\"SHAKE\",\"uvp\":\"p\",\"bsc\":\"imgtxt\",\"zbid\":\"502\",\"zid\":\"9\",\"cap\":\"Salla kazan\",\"sub\":\"Kupon\",\"btx\":\"Al\",\"xtx\":\"Kapat\"}}");
        MainActivity activity = start();
        SensorManager sensors = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
        // The shake rule counts as in place once a sensor listener is registered; until then no
        // banner may show.
        assertTrue("the rule waits for a shake", waitFor(() -> !shadowOf(sensors).getListeners().isEmpty()));
        assertFalse(bannerShows(activity, "Salla kazan"));

        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The first reading is near rest, with magnitude about 10.05 (square root of 1 + 4 +
        // 96.04). The second is about 21.5 (square root of 144 + 121 + 196), a jump the app is
        // expected to take as a shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{1, 2, 9.8f}).build());
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{12, 11, 14}).build());
        assertTrue("a shake shows the banner", waitFor(() -> bannerShows(activity, "Salla kazan")));
    }

    @Test
    public void orderLinesGoOutWithTheNextPageView() throws Exception {
        MainActivity activity = start();
        // The wait's result is not checked; the tracker call below takes the activity directly.
        waitFor(() -> MainActivity.activity != null);
        // The expected value below shows the argument order: id 1001, quantity 2, price 59.90,
        // category, title. The second line has quantity 0 and is not checked.
        MivetraTracker.miveTra.addItem("1001", "2", "59.90", "Ayakkabı", "Bot");
        MivetraTracker.miveTra.addItem("1002", "0", "10", "Ev", "Havlu");
        Map<String, String> params = MivetraTracker.buildParams();
        params.put("p", "OrderSuccessScreen");
        params.put("trid", "MH1234");
        // The order's lines go out with this page view, found again by its trid.
        MivetraTracker.miveTra.execute(activity, params);
        assertTrue(waitFor(() -> last("wis/d", "trid", "MH1234") != null));
        assertEquals("{\"id\":\"1001\",\"prc\":\"59.90\",\"qnt\":\"2\",\"cat\":\"Ayakkabı\",\"ttl\":\"Bot\"}",
                last("wis/d", "trid", "MH1234").params.get("adetail[]"));
    }

    @Test
    public void namedEventShowsTheBannerItsRuleWaitsFor() throws Exception {
        rule("{\"ui_sb\":{\"shEvn\":\"CUSTOMEVENT\",\"evn\":\"wiso.custom.AddFavorite\",\"uvp\":\"p\",\"bsc\":\"imgtxt\",\"zbid\":\"503\",\"zid\":\"9\",\"cap\":\"Favorilerde\",\"sub\":\"Fiyatı düşünce haber verelim\",\"btx\":\"Tamam\",\"xtx\":\"Kapat\"}}");
        MainActivity activity = start();
        // The rule counts as in place once the tracker has stored an entry for the AddFavorite
        // event in its wis_defaults preferences.
        assertTrue("the rule waits for the event", waitFor(() -> !activity.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE)
                .getStringSet("wiso.custom.events_AddFavorite", new java.util.HashSet<>()).isEmpty()));
        assertFalse(bannerShows(activity, "Favorilerde"));

        MivetraTracker.trackAddFavorite();
        assertTrue(waitFor(() -> bannerShows(activity, "Favorilerde")));
    }
}
