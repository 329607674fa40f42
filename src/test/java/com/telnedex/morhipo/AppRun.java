package com.telnedex.morhipo;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.DefaultsXmlParser;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.User;

import org.junit.After;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.server.ShopServer;
import stubs.start.Host;
import stubs.start.StartApp;

/**
 * Tests run the app as the start command does: the stand-in server on its port, the launcher activity from the manifest,
 * and native graphics, which draw the app's frames as a device does (a scroll that the app animates runs to its end).
 */
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public abstract class AppRun {
    /** The account that stubs/server/data/shop.json seeds. */
    protected static final String EMAIL = "ayse@shop.example";
    protected static final String PASSWORD = "Passw0rd!";

    @BeforeClass
    public static void startServers() throws Exception {
        Host.actAsAndroidVm();
        ShopServer.shared();
    }

    /** The app's requests are all answered: its three Retrofit clients run and queue none. */
    protected static boolean answered() {
        com.telnedex.morhipo.service.ApiClient.RetrofitProvider provider = dagger.hilt.EntryPoints.get(RuntimeEnvironment.getApplication(), com.telnedex.morhipo.service.ApiClient.RetrofitProvider.class);
        for (retrofit2.Retrofit retrofit : new retrofit2.Retrofit[]{provider.getRetrofit(), provider.getRetrofitSecondary(), provider.getRetrofitTertiary()}) {
            okhttp3.Dispatcher dispatcher = ((okhttp3.OkHttpClient) retrofit.callFactory()).dispatcher();
            if (dispatcher.runningCallsCount() + dispatcher.queuedCallsCount() > 0) return false;
        }
        return true;
    }

    /**
     * A test ends as its app would, with the requests that it sent answered and handled: one left waiting would
     * reach the next test's app, signed out there, and its error snackbar would cover that app's screen.
     */
    @After
    public void lastRequestsAnswered() {
        Host.idleUntil(AppRun::answered, 10_000);
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Launches the app and waits for the start page after the splash. */
    protected static MainActivity start() throws Exception {
        newProcess();
        Activity activity = Host.launch();
        assertTrue("the start page shows", Host.idleUntil(() -> StartApp.startPage(activity) != null, 30_000));
        return (MainActivity) activity;
    }

    /**
     * Tests share one JVM, where a new app would find the last test's statics: the API client with its session,
     * the market token, the cookies, Butter Knife's click flag, which a post that never ran may have left off, the
     * double-tap guard's last click time, which may be ahead of the new app's clock, the rate prompt's state, and the
     * private-shopping home's selected tab.
     * A new process starts without them.
     */
    private static void newProcess() throws Exception {
        java.lang.reflect.Field client = com.telnedex.morhipo.service.ApiClient.class.getDeclaredField("instance");
        client.setAccessible(true);
        client.set(null, null);
        shop.api.network.TokenManager.current.setToken("");
        android.webkit.CookieManager.getInstance().removeAllCookies(null);
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        com.telnedex.morhipo.utilities.AppUtils.lastClickTime = android.os.SystemClock.elapsedRealtime() - 10_000;
        java.lang.reflect.Field review = com.telnedex.morhipo.utilities.ReviewHelper.class.getDeclaredField("reviewHelper");
        review.setAccessible(true);
        review.set(null, null);
        com.telnedex.morhipo.utilities.AppCache.getInstance().setSelectedDepartmentIndex(0);
    }

    /** Launches the app with a stored user, whom the splash signs in silently as it does after a sign-in. */
    protected static MainActivity startSignedIn(String email, String password) throws Exception {
        User.current().email = email;
        User.current().password = password;
        User.saveCurrentUser();
        MainActivity activity = start();
        assertTrue("signed in", User.current().isLoggedIn);
        return activity;
    }

    /** The config the remote service hands out, with the default's entries changed ("\"Key\": old" to "\"Key\": new"). */
    protected static void configSays(String... changes) throws Exception {
        String init = DefaultsXmlParser.getDefaultsFromXml(RuntimeEnvironment.getApplication(), R.xml.remote_config_defaults).get("init_data_v1");
        for (int i = 0; i < changes.length; i += 2) init = init.replace(changes[i], changes[i + 1]);
        Map<String, String> values = new HashMap<>();
        values.put("init_data_v1", init);
        Task<ConfigContainer> put = activated().put(ConfigContainer.newBuilder().replaceConfigsWith(values).build());
        assertTrue(Host.idleUntil(put::isComplete, 10_000));
    }

    protected static ConfigCacheClient activated() throws Exception {
        Field field = FirebaseRemoteConfig.class.getDeclaredField("activatedConfigsCache");
        field.setAccessible(true);
        return (ConfigCacheClient) field.get(FirebaseRemoteConfig.getInstance());
    }

    protected static boolean waitFor(BooleanSupplier condition) {
        return Host.idleUntil(condition, 30_000);
    }

    /** Waits while the main looper's clock moves on, laying the activity's window out so that posted frames run. */
    protected static boolean until(Activity activity, BooleanSupplier condition) {
        return until(activity, condition, 30_000);
    }

    protected static boolean until(Activity activity, BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            layOutWindow(activity.getWindow().getDecorView());
            if (condition.getAsBoolean()) return true;
            if (System.currentTimeMillis() > end) return false;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
    }

    /** Measures and lays the window out at the device's size, as a frame would. */
    protected static void layOutWindow(View root) {
        int width = root.getResources().getDisplayMetrics().widthPixels;
        int height = root.getResources().getDisplayMetrics().heightPixels;
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** The list's row for a position, scrolled into sight and laid out as the screen shows it. */
    protected static View shownRow(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        layOutWindow(list.getRootView());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * A finger's tap on the screen where the view shows (scrolled into sight first, as a user would): the window's
     * touch dispatch decides which view takes it, so a control that lays out at no size or lies under another is missed.
     */
    protected static void fingerTap(View view) {
        View window = view.getRootView();
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(window.getLeft(), window.getTop(), window.getRight(), window.getBottom());
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        assertTrue(view + " shows at a size", view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, x, y, 0);
            window.dispatchTouchEvent(event);
            event.recycle();
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * A shopper's pause before a tap: the screens take no second tap within a second (SystemClock.elapsedRealtime
     * guards), and the progress dialog, which covers the screen while a request runs (a form's repricing after a
     * change), goes first.
     */
    protected static void pause(Activity activity) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        assertTrue("the progress dialog goes", until(activity, () -> !busy(activity)));
    }

    /** The progress dialog shows: it covers the screen while a request runs. */
    protected static boolean busy(Activity activity) {
        android.app.Dialog progress = ((com.telnedex.morhipo.activities.BaseActivity) activity).getLoadingDialog();
        return progress != null && progress.isShowing();
    }

    /** Waits until the page in the content frame is of the given class and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Fragment> T pageOf(Activity activity, Class<T> type) {
        assertTrue(type.getSimpleName() + " shows, not " + page(activity), until(activity, () -> type.isInstance(page(activity)) && page(activity).getView() != null));
        return (T) page(activity);
    }

    /** A GET, or a form POST, as the web view sends it with the app's cookies; answers the body, or the Location of a redirect. */
    protected static String fetch(String url, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
        c.setInstanceFollowRedirects(false);
        String cookies = android.webkit.CookieManager.getInstance().getCookie(url);
        if (cookies != null) c.setRequestProperty("Cookie", cookies);
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() / 100 == 3) return c.getHeaderField("Location");
        try (java.io.InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    protected static Fragment page(Activity activity) {
        return StartApp.startPage(activity);
    }

    protected static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        Host.texts(root, texts);
        return texts;
    }
}
