/*
 * Checks how messages and tokens handed to the app's FirebaseMessaging service reach both push
 * paths. A payload under "_nm" goes to the push SDK; plain keys such as t, b, l and zbid go to the
 * tracker. Each test starts the main activity and then delivers a data-only message to a freshly
 * built service. Waits then poll the notification manager's shadow, the activity's content views,
 * or the TrackRoutes record, which is cleared before each test.
 */
package com.telnedex.morhipo.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Instrumentation;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.telnedex.morhipo.AppRun;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.FirebaseMessaging;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubs.server.TrackRoutes;

/**
 * H2, H3, H5: pushes and tokens that Firebase hands to the app's messaging service reach both push SDKs: the tracker's
 * (a push with title "t" and body "b") and the push SDK's (its payload under "_nm").
 */
@RunWith(RobolectricTestRunner.class)
public class PushTest extends AppRun {

    @Before
    public void nothingReceived() {
        // The record is shared by every test in this JVM, so an event from an earlier test cannot
        // satisfy a wait here.
        TrackRoutes.received.clear();
    }

    static FirebaseMessaging service() {
        // Each call builds and creates a new service, so the service object carries no state
        // between deliveries.
        return Robolectric.buildService(FirebaseMessaging.class).create().get();
    }

    static void deliver(Map<String, String> data) {
        service().onMessageReceived(new RemoteMessage.Builder("100000000000@fcm.googleapis.com").setData(data).build());
    }

    static Map<String, String> push(String json) {
        Map<String, String> data = new HashMap<>();
        data.put("_nm", json);
        return data;
    }

    static List<Notification> notifications(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** The push server's last event with the code for the push, or null. */
    static JsonObject event(String code, String pushId) {
        List<TrackRoutes.Hit> hits = TrackRoutes.received("obsalio/events");
        // Scans newest first and reads only the first entry of each body's events array, so an
        // event batched after another in one request is not found.
        for (int i = hits.size() - 1; i >= 0; i--) {
            JsonObject e = hits.get(i).body.getAsJsonObject().getAsJsonArray("events").get(0).getAsJsonObject();
            if (e.get("code").getAsString().equals(code) && e.getAsJsonObject("data").get("pushId").getAsString().equals(pushId)) return e;
        }
        return null;
    }

    @Test
    public void trackerPushShowsAndItsOpenIsTracked() throws Exception {
        MainActivity activity = start();
        Map<String, String> data = new HashMap<>();
        data.put("t", "Sepetinde ürün kaldı");
        data.put("b", "Stoklar tükenmeden tamamla");
        data.put("l", "morhipo://cart?utm_source=push&utm_campaign=kis");
        // zbid is expected back on both the view hit and the click hit.
        data.put("zbid", "812");
        deliver(data);

        assertTrue(waitFor(() -> !notifications(activity).isEmpty()));
        Notification shown = notifications(activity).get(0);
        assertEquals("Sepetinde ürün kaldı", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertTrue("its view is tracked", waitFor(() -> TrackerTest.last("wis/t", "wiscfrom", "pushview") != null));
        assertEquals("812", TrackerTest.last("wis/t", "wiscfrom", "pushview").params.get("zbid"));

        // Sending the content intent starts an activity. The test hands that intent to the running
        // activity through onNewIntent, where the click is expected to be tracked.
        shown.contentIntent.send();
        Intent open = shadowOf(activity.getApplication()).getNextStartedActivity();
        new Instrumentation().callActivityOnNewIntent(activity, open);
        assertTrue("its open is tracked", waitFor(() -> TrackerTest.last("wis/t", "wiscfrom", "pushclick") != null));
        Map<String, String> click = TrackerTest.last("wis/t", "wiscfrom", "pushclick").params;
        assertEquals("812", click.get("zbid"));
        // The utm_source of the link under l is carried onto the click hit.
        assertEquals("the link's campaign goes with it", "push", click.get("utm_source"));
    }

    @Test
    public void newTokenRegistersWithTheTracker() throws Exception {
        start();
        service().onNewToken("fcm-token-123");
        assertTrue(waitFor(() -> TrackerTest.last("wis/u", "endpoint", "fcm-token-123") != null));
        // The token is registered on wis/u with wissubstype "4".
        assertEquals("4", TrackerTest.last("wis/u", "endpoint", "fcm-token-123").params.get("wissubstype"));
    }

    @Test
    public void pushSdkShowsAPushAndTracksItsOpenAndDismiss() throws Exception {
        MainActivity activity = start();
        // pid and pinst come back in the reported events as pushId and pushInstanceId. The style's
        // cT and cX become the notification's title and text.
        deliver(push("{\"pid\":\"p-41\",\"pinst\":\"i-1\",\"pty\":1,\"dr\":true,\"act\":{\"aty\":1,\"url\":\"morhipo://cart\"},"
                + "\"sty\":{\"st\":0,\"cT\":\"Yeni sezon\",\"cX\":\"Kabanlar geldi\"}}"));
        assertTrue(waitFor(() -> !notifications(activity).isEmpty()));
        Notification shown = notifications(activity).get(0);
        assertEquals("Yeni sezon", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TITLE)));
        assertEquals("Kabanlar geldi", String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT)));
        assertTrue("its delivery is reported", waitFor(() -> event("push.receive", "p-41") != null));

        shown.contentIntent.send();
        assertTrue(waitFor(() -> event("push.open", "p-41") != null));
        assertEquals("i-1", event("push.open", "p-41").getAsJsonObject("data").get("pushInstanceId").getAsString());
        // Opening runs the payload's action, which starts an activity with the action's url as its
        // data.
        assertEquals("its action opens the link", "morhipo://cart", String.valueOf(shadowOf(activity.getApplication()).getNextStartedActivity().getData()));
        // The delete intent is what the system sends when the notification is cleared; it is
        // reported as a dismiss.
        shown.deleteIntent.send();
        assertTrue(waitFor(() -> event("push.dismiss", "p-41") != null));
    }

    @Test
    public void inAppMessageShowsAndHides() throws Exception {
        MainActivity activity = start();
        deliver(push("{\"pid\":\"p-42\",\"pinst\":\"i-2\",\"pty\":10,\"iam\":{\"title\":\"Kargo bedava\",\"text\":\"Bugüne özel\",\"timeToLive\":60},"
                + "\"act\":{\"aty\":1,\"url\":\"morhipo://cart\"}}"));
        ViewGroup content = activity.findViewById(android.R.id.content);
        // An in-app message is drawn into the activity's content view, not posted as a
        // notification, so its texts are searched there.
        assertTrue(waitFor(() -> texts(content).contains("Kargo bedava")));
        assertTrue(texts(content).contains("Bugüne özel"));
        assertTrue(waitFor(() -> event("popup.shown", "p-42") != null));

        // Clicks the visible view whose trimmed text is that single character, which closes the
        // message.
        BrowseClick.click(content, "\u2715");
        assertTrue(waitFor(() -> !texts(content).contains("Kargo bedava")));
        assertTrue(waitFor(() -> event("popup.dismiss", "p-42") != null));
    }

    /** A message leaves when its own time to live is up: one without a time stays, and a closed one's time takes down no later message. */
    @Test
    public void inAppMessageLeavesOnlyAtItsOwnTime() throws Exception {
        MainActivity activity = start();
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The first message has a time to live of 1 and is closed at once. The second has no time
        // to live and must still show 2500 ms later, well past the first's one second.
        deliver(push("{\"pid\":\"p-45\",\"pinst\":\"i-5\",\"pty\":10,\"iam\":{\"title\":\"Sepette indirim\",\"text\":\"Son gün\",\"timeToLive\":1},"
                + "\"act\":{\"aty\":1,\"url\":\"morhipo://cart\"}}"));
        assertTrue(waitFor(() -> texts(content).contains("Sepette indirim")));
        BrowseClick.click(content, "\u2715");
        assertTrue(waitFor(() -> !texts(content).contains("Sepette indirim")));
        deliver(push("{\"pid\":\"p-46\",\"pinst\":\"i-6\",\"pty\":10,\"iam\":{\"title\":\"Kargo bedava\",\"text\":\"Süresiz\"},"
                + "\"act\":{\"aty\":1,\"url\":\"morhipo://cart\"}}"));
        assertTrue(waitFor(() -> texts(content).contains("Süresiz")));
        // until returning false means the second message never left within 2500 ms, which is the
        // passing case.
        assertFalse("still shown after the first one's second", until(activity, () -> !texts(content).contains("Süresiz"), 2500));
    }

    @Test
    public void popupPushShowsItsWebContent() throws Exception {
        MainActivity activity = start();
        deliver(push("{\"pid\":\"p-43\",\"pinst\":\"i-3\",\"pty\":3,\"act\":{\"aty\":2,\"html\":\"<p>Anket</p>\"}}"));
        // This payload starts a web-view popup activity instead of posting a notification.
        // Robolectric records the intent without running it, so the test builds the activity from
        // that intent.
        Intent shown = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals("com.obsalio.ObsalioActivityWebViewPopup", shown.getComponent().getClassName());
        Activity popup = Robolectric.buildActivity(com.obsalio.ObsalioActivityWebViewPopup.class, shown).setup().get();
        WebView web = popup.findViewById(R.id.obsalio_web_view);
        // The payload's html is loaded as data with a base URL, not fetched.
        assertEquals("<p>Anket</p>", shadowOf(web).getLastLoadDataWithBaseURL().data);
        popup.findViewById(R.id.obsalio_web_view_toolbar_cancel).performClick();
        // Cancel finishes the popup, and the SDK reports it as dismissed.
        assertTrue(popup.isFinishing());
        assertTrue(waitFor(() -> event("popup.dismiss", "p-43") != null));
    }

    @Test
    public void carouselPushShowsItsItems() throws Exception {
        MainActivity activity = start();
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==";
        // Both carousel items use the same inline picture, so loading it needs no network request.
        deliver(push("{\"pid\":\"p-44\",\"pinst\":\"i-4\",\"pty\":1,\"sty\":{\"st\":3,\"cT\":\"Vitrin\",\"cX\":\"Yeni gelenler\",\"cs\":["
                + "{\"id\":\"c1\",\"cT\":\"Bot\",\"cX\":\"499 TL\",\"pic\":\"" + png + "\",\"act\":{\"aty\":1,\"url\":\"morhipo://product/1\"}},"
                + "{\"id\":\"c2\",\"cT\":\"Çanta\",\"cX\":\"299 TL\",\"pic\":\"" + png + "\",\"act\":{\"aty\":1,\"url\":\"morhipo://product/2\"}}]}}"));
        assertTrue("shown once its pictures are loaded", waitFor(() -> !notifications(activity).isEmpty()));
        Notification shown = notifications(activity).get(0);
        // The expanded view uses the carousel item layout. Applying it inflates real views so
        // their texts can be read.
        assertEquals(R.layout.obsalio_carousel_notification_item, shown.bigContentView.getLayoutId());
        List<String> items = texts(shown.bigContentView.apply(activity.getApplicationContext(), null));
        assertTrue(items.toString(), items.contains("Bot") && items.contains("Çanta"));
    }

    @Test
    public void pushIsDisabledWhenTheSystemTurnsNotificationsOff() throws Exception {
        MainActivity activity = start();
        // Notifications are turned off after start, and firing the alarm below is where this is
        // expected to be noticed.
        shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Takes the first scheduled alarm as the daily check, whose interval is one day, and fires
        // its pending intent instead of waiting.
        assertEquals("the daily check", AlarmManager.INTERVAL_DAY, shadowOf(alarms).getScheduledAlarms().get(0).interval);
        shadowOf(alarms).getScheduledAlarms().get(0).operation.send();
        assertTrue(waitFor(() -> !TrackRoutes.received("obsalio/push/disable").isEmpty()));
        // The disable request carries source 0 in its body.
        assertEquals(0, TrackRoutes.received("obsalio/push/disable").get(0).body.getAsJsonObject().get("source").getAsInt());
    }

    @Test
    public void requestsWithoutAConnectionAreSentAtTheNextStart() throws Exception {
        MainActivity activity = start();
        Context app = activity.getApplication();
        String url = app.getString(R.string.obsalio_url);
        // Points the push SDK's stored base URL elsewhere, with commit so it is written before the
        // push arrives. The receive request then cannot reach the record and stays in the SDK's
        // offline store.
        app.getSharedPreferences("obsalio_storage", Context.MODE_PRIVATE).edit().putString("obs_base_url", "http://localhost:9/obsalio").commit();
        // p-45 is reused from another test; clearing the record before each test keeps the two
        // apart.
        deliver(push("{\"pid\":\"p-45\",\"pinst\":\"i-5\",\"pty\":6,\"dr\":true}"));
        assertTrue("kept in the store", waitFor(() -> stored(app) > 0));
        assertTrue("not sent", event("push.receive", "p-45") == null);

        // Initialising the SDK again with the base URL from resources stands for the next start,
        // after which the stored request is expected to be sent.
        com.obsalio.Obsalio.init(app, app.getString(R.string.gcm_defaultSenderId), url, app.getString(R.string.obsalio_api_key));
        assertTrue("sent from the store", waitFor(() -> event("push.receive", "p-45") != null));
    }

    /** The requests in the push SDK's offline store. */
    static long stored(Context app) {
        // Opens the SDK's database read-only and closes it after counting its requests table's
        // rows.
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(
                app.getDatabasePath("obsalio.db").getPath(), null, android.database.sqlite.SQLiteDatabase.OPEN_READONLY)) {
            return android.database.DatabaseUtils.queryNumEntries(db, "requests");
        }
    }

    /** Clicks the shown view with the text. */
    static final class BrowseClick {
        static void click(View root, String text) {
            View found = find(root, text);
            assertTrue("shows " + text, found != null);
            found.performClick();
        }

        /**
         * Searches depth first in child order. A view that is not VISIBLE hides its whole subtree,
         * and the first TextView whose trimmed text matches is returned.
         */
        static View find(View view, String text) {
            if (view.getVisibility() != View.VISIBLE) return null;
            if (view instanceof TextView && text.equals(String.valueOf(((TextView) view).getText()).trim())) return view;
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    View found = find(((ViewGroup) view).getChildAt(i), text);
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
