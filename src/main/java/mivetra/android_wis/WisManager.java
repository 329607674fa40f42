package mivetra.android_wis;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.net.http.AndroidHttpClient;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import app.util.AppUtils;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.huawei.agconnect.config.AGConnectServicesConfig;
import com.huawei.hms.aaid.HmsInstanceId;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.newrelic.agent.android.instrumentation.ApacheInstrumentation;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.telnedex.morhipo.R;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeSet;
import java.util.UUID;
import java.util.regex.Pattern;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static. Every instance shares it, settings, queue and item lists included; each new
 * instance overwrites appKey, companyId and sessionCookie, and each execute call the settings.
 */
@Instrumented
public class WisManager {


    // ---- Module-level state ---------------------

    public static final int            resultCode         = 0;
    protected static int               bannerSlot         = 13000;
    protected static String            eventName          = "";                         // trigger type, e.g. "SHAKE" or "PAGEVIEW"
    protected static String            sessionId          = "1440";
    protected static String            appKey             = "//tracker.example/";       // base URL of the tracking server
    protected static String            companyId          = "";
    protected static String            sessionCookie      = "0";
    private  static boolean            debugEnabled       = false;                      // trigger setup runs only once
    private  static String             decimalSeparator   = ".";
    private  static String             lastError          = "";
    protected static Activity          currentActivity    = null;                       // host activity
    protected static ErrorCallback     shakeCallback      = null;  // fired on accelerometer shake
    // Interface used for shakeCallback
    protected interface ErrorCallback    { void run6(); }
    protected static Action            firstScrollListener = null;
    protected static DismissCallback   halfwayListener    = null;
    protected static Callback2         callback           = null;
    protected static BottomListener    bottomListener     = null;
    protected static EventCallback     listener           = null;
    // Interface used for bottomListener
    protected interface BottomListener {
        void run2();
    }

    // Interface used for halfwayListener
    protected interface DismissCallback {
        void run3();
    }

    // Interface used for callback
    protected interface Callback2 {
        void run4();
    }

    // Interface used for listener
    protected interface EventCallback {
        void invoke2();
    }

    // Interface used for firstScrollListener
    protected interface Action {
        void run5();
    }

    // Called back with the outcome of a deep link
    public interface DeepLinkListener {
        void onSuccess(Uri deepLink, Bundle extras);
        void onError();
    }
    private static final String LOG_TAG           = "tracker_log";
    private static final String SUBSCRIPTION_TYPE = "4";
    private static final String PREF_UIDS         = "uids";
    private static final String PREF_CUID2        = "cuid2";
    private static final String PREF_WIS_TOKEN    = "wis_token";
    private static final String PREF_VSTP         = "wis_vstp";

    // ---- Stored preference data ----------------------

    protected static Integer          timeMultiplier = 60;
    protected static List<String>        adetails       = new ArrayList<>();
    protected static List<String>        itemList         = new ArrayList<>();
    protected static Map<String,String>   extraParams         = null;  // runtime param overrides
    protected static SharedPreferences    preferences;
    protected static SharedPreferences    messagePrefs;
    protected static SharedPreferences.Editor prefsEditor;

    protected static String  cstTimeoutInt      = "60";
    protected static String  scrollOffset       = "10";
    protected static String  bottomSpace        = "0";
    protected static String  endSpace           = "10";
    protected static String  shakeThreshold     = "3";
    // Current time in seconds, used to expire timestamped preference values
    protected static Long    currentTime        = new Date().getTime() / 1000L;

    protected static String  campaignId   = "";
    protected static String  onViewAction        = "";
    protected static String  dismissedEventName  = "";
    protected static String  endpointBase     = "";
    protected static String  inboxAction           = "";
    protected static String adreport      = "";
    protected static String  adreportreply = "";
    protected static String  callbackCount       = "0";
    protected static String  appKey2             = "";     // method run when a tracked event fires (_runa)
    protected static String  bannerWidth         = "";     // method run after a click (_runc)
    protected static String  orientation         = "0";    // "0" leaves banners unrotated
    protected static String  pendingContent      = "30";   // visit timeout (_vto)
    protected static int     pendingCount        = 6000;   // request timeout in ms (_req_to)

    static ArrayList<String> seenViews    = new ArrayList<>();
    static int               viewCount    = 0;
    protected static int     clickCount = 0;

    private static Timer displayTimer = null;
    private static Timer popupTimer = null;
    protected static RequestQueue     requestQueue       = null;

    // ---- Constructor -------------------------------------------------

    public WisManager(String appKey, String s, String sessionCookie) {
        WisManager.appKey = appKey;
        // An id that parses as a number, such as "-5" or "12.5", is kept even though it has a
        // dash. "ab-123" becomes "123" and "a-b-c" becomes "b-c".
        if (!s.matches("-?\\d+(\\.\\d+)?") && s.contains("-")) {
            // keep only the part after the first "-"
            s = s.substring(s.indexOf("-") + 1);
        }
        companyId = s;
        WisManager.sessionCookie = sessionCookie;
        Log.v(LOG_TAG, "new Tracker instance created with --> s : " + s);
    }

    /**
     * Collect stored preferences into a query string.
     * Reserved and UTM keys are sent as they are, referral keys are sent raw and encoded,
     * and timestamped wis_/app_wis values are sent until they expire, then removed.
     */
    protected static String collectStoredParams(SharedPreferences shrdPr) {
        String s = "";
        try {
            SharedPreferences.Editor ed = shrdPr.edit();
            Map<String, ?> visitSource = shrdPr.getAll();

            // Stored names of the UTM keys
            String utmSource   = shrdPr.getString("_utm_source",   "utm_source");
            String utmMedium   = shrdPr.getString("_utm_medium",  "utm_medium");
            String utmCampaign = shrdPr.getString("_utm_campaign","utm_campaign");
            String utmTerm     = shrdPr.getString("_utm_term",    "utm_term");
            String utmContent  = shrdPr.getString("_utm_content", "utm_content");

            // getAll gives no fixed order, so the parameter order in s can vary between calls.
            for (Map.Entry<String, ?> entry : visitSource.entrySet()) {
                // The UTM keys are compared with their stored names, which default to the plain
                // utm_ names.
                if (entry.getKey().equals(PREF_UIDS)         ||
                        entry.getKey().equals("wis_vstp") ||
                        entry.getKey().equals(PREF_CUID2)    ||
                        entry.getKey().equals("wisparam")        ||
                        entry.getKey().equals(utmSource)      ||
                        entry.getKey().equals(utmMedium)      ||
                        entry.getKey().equals(utmCampaign) ||
                        entry.getKey().equals(utmTerm)        ||
                        entry.getKey().equals(utmContent)    ||
                        entry.getKey().equals("wisunregpush")) {
                    // reserved / utm_* keys are sent as they are
                    s = s + encodeParam(entry.getKey(), String.valueOf(entry.getValue()));
                } else if (entry.getKey().equals("wis_referral")) {
                    // sent both raw (wis_referral_2) and encoded
                    s = s + "&wis_referral_2=" + entry.getValue();
                    s = s + "&" + encodeParam("wis_referral", entry.getValue().toString());
                } else if (entry.getKey().equals("wis_referral_adjust")) {
                    // sent both raw (wis_referral_adjust2) and encoded
                    s = s + "&wis_referral_adjust2=" + entry.getValue();
                    s = s + "&" + encodeParam("wis_referral_adjust", entry.getValue().toString());
                } else if (
                    entry.getKey().startsWith("wis_") ||
                        entry.getKey().startsWith("app_wis")) {

                    // Never include wis_token or wis_vstp
                    if (entry.getKey().contains(PREF_WIS_TOKEN) || entry.getKey().contains(PREF_VSTP)) {
                        // The check uses contains, so any key holding either name, such as
                        // "wis_token_x", is skipped too.
                        continue;
                    }

                    // Timestamped value, format: "value expirySeconds"
                    if (entry.getValue().toString().contains(" ")) {
                        // Only the first two space-separated parts are used. "blue 1900000000"
                        // sends "blue". In "a b 1900000000" the expiry part is "b", which fails to
                        // parse, so the key is dropped as expired.
                        String[] parts = entry.getValue().toString().split(" ");
                        long expiry = 0;
                        try { expiry = Long.parseLong(parts[1]); } catch (Exception ex) { ex.getMessage(); }
                        // currentTime is set once, when the class loads, so expiry is checked
                        // against that moment and not against the time of this call. An expiry
                        // that cannot be parsed stays 0 and is always removed.
                        if (expiry < currentTime) {
                            // Key is expired — remove it
                            ed.remove(entry.getKey());
                            // The change is written for each removed key, one synchronous commit
                            // at a time.
                            ed.commit();
                        } else {
                            s = s + encodeParam(entry.getKey(), parts[0]);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return s;
    }

    /**
     * Builds the default URL query parameters from device/app properties.
     *
     *   bl     — language
     *   bwh / swh / dwh — display size (width x height)
     *   plt    — platform (tablet/mobile)
     *   os     — OS ("Android")
     *   osv    — OS version
     *   brv    — same as osv
     *   br     — "Android" + platform
     *   appver — app version code
     *   wisover — library version string
     *   return — response format (json)
     *   ur     — context class name
     *   sunq   — "1"
     *   wispnst — notification permission status (1 enabled, 2 disabled)
     *   dvcmdl  — device model name
     *   vc / pvc / ftu — stored values, if present
     *   wistest / wisforce / cuid — only when the stored companyid matches the current one.
     */
    protected static Map<String, String> buildDeviceParams(Context context) {
        Map<String, String> defparam = new HashMap<>();
        try {
            SharedPreferences prefs = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);

            // ── wistest / wisforce / companyid / memberid ──────────────────
            String rawWistest   = prefs.getString("wistest",   null) != null ? prefs.getString("wistest",   null) : "";
            String rawWisforce  = prefs.getString("wisforce",  null) != null ? prefs.getString("wisforce",  null) : "";
            String rawCompanyid = prefs.getString("companyid", null) != null ? prefs.getString("companyid", null) : "";
            String rawMemberid  = prefs.getString("memberid",  null) != null ? prefs.getString("memberid",  null) : "";

            // Normalize rawCompanyid the same way the constructor normalizes companyId
            if (!isNumeric(rawCompanyid) && rawCompanyid.contains("-")) {
                rawCompanyid = rawCompanyid.substring(rawCompanyid.indexOf("-") + 1);
            }

            // ── Version ───────────────────────────────────────────────────
            String appver = "";
            try {
                PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                // If the package cannot be found, appver stays "".
                appver = String.valueOf(pInfo.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                e.getMessage();
            }

            // ── Locale / display ──
            String bl = Locale.getDefault().getLanguage();

            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            Integer screenHeight = metrics.heightPixels;
            Integer screenWidth  = metrics.widthPixels;

            // All three sizes are the same width x height in pixels, for example "1080x2340".
            String bwh = screenWidth + "x" + screenHeight;
            String swh = screenWidth + "x" + screenHeight;
            String dwh = screenWidth + "x" + screenHeight;

            // ── OS / platform ─────────────
            String os   = "Android";
            String osv  = Build.VERSION.RELEASE;

            // ── Device type ────────────────────────────────────────────────
            int screenLayout = context.getResources().getConfiguration().screenLayout;
            // A large or xlarge screen size class counts as a tablet. Smaller ones count as
            // mobile.
            boolean isTablet = ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE)
                || ((screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
            boolean currentPermissionState = areNotificationsEnabled(context);

            String plt;
            if (isTablet) {
                plt = "TabletApp";
            } else {
                plt = "MobileApp";
            }
            // granted=1, not-granted=2
            String wispnst = currentPermissionState ? "1" : "2";

            // For example "AndroidMobileApp".
            String br    = "Android" + plt;
            String bver  = "3.0.2android_wis";             // library version string

            defparam.put("bl",       bl);
            defparam.put("bwh",      bwh);
            defparam.put("swh",      swh);
            defparam.put("dwh",      dwh);
            defparam.put("plt",      plt);
            defparam.put("os",       os);
            defparam.put("osv",      osv);
            defparam.put("brv",      osv);
            defparam.put("br",       br);

            defparam.put("appver",   appver);
            defparam.put("wisover",  bver);
            defparam.put("return",   "json");
            // This is the runtime class of the given context, so an Activity subclass sends its
            // own name.
            defparam.put("ur",       context.getClass().getName());
            defparam.put("sunq",     "1");
            defparam.put("wispnst",  wispnst);

            // ── Device model ──────────────────────────────────────────────
            // The manufacturer is prefixed unless the model already starts with it.
            String man      = Build.MANUFACTURER;
            String modelRaw = Build.MODEL;
            String dvcmdl;
            // startsWith is case-sensitive. A lowercase manufacturer does not match a capitalised
            // model prefix, so the prefix is added again.
            String normModelRaw = modelRaw.startsWith(man) ? capitalizeWords(modelRaw) : capitalizeWords(man) + " " + modelRaw;
            dvcmdl = normModelRaw;
            defparam.put("dvcmdl", dvcmdl);

            String vcPrefRaw = prefs.getString("vc", null);
            if (vcPrefRaw != null) {
                defparam.put("vc", vcPrefRaw);
            }
            String pvcPrefRaw = prefs.getString("pvc", null);
            if (pvcPrefRaw != null) {
                defparam.put("pvc", pvcPrefRaw);
            }
            String ftuPrefRaw = prefs.getString("ftu", null);
            if (ftuPrefRaw != null) {
                defparam.put("ftu", ftuPrefRaw);
            }

            // wistest / wisforce / cuid are only sent when the stored companyid matches this one.
            if (companyId != null && companyId.equals(rawCompanyid)) {
                if (!rawWistest.equals("")) {
                    defparam.put("wistest", rawWistest);
                    if (!rawMemberid.equals("")) {
                        defparam.put("cuid", rawMemberid);
                    }
                }
                if (!rawWisforce.equals("")) {
                    defparam.put("wisforce", rawWisforce);
                }
            }
        }
        catch (Exception e) {
            // On an exception, the entries put so far are still returned.
            e.getMessage();
        }
        return defparam;
    }

    /**
     * Builds the request URL for the given request type
     * ("standart", "track", "push", "message", "pushpreview", "inboxlist").
     */
    protected static String buildRequestUrl(
        String         requestType,
        Map<String, String> defparam,
        Context        context) {
        String finalUrl = "";

        try {
            SharedPreferences prefs = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            prefs.edit();

            // cburl
            if (prefs.getString("_cburl", null) != null) {
                // A stored _cburl replaces the static appKey, so every later request uses it too.
                appKey = prefs.getString("_cburl", null);
            }

            // ensure scheme — https is used in both cases
            if (appKey.startsWith("//")) {
                if (prefs.getString("_secureonly", null) != null &&
                    prefs.getString("_secureonly", null).equals("1")) {
                    appKey = "https:" + appKey;
                } else {
                    appKey = "https:" + appKey;
                }
            }

            // ensure trailing slash
            if (!appKey.endsWith("/")) {
                appKey = appKey + "/";
            }

            // Subscription type, appended to push and push preview requests.
            String wissubstype;
            // This reads the static preferences field, not the local wis_defaults prefs. If
            // preferences is not initialised, the call throws and the method returns "".
            if (preferences.getString("wissubstype", null) != null) {
                wissubstype = preferences.getString("wissubstype", null);
            } else {
                // Default when not set
                wissubstype = SUBSCRIPTION_TYPE;
            }

            String callbackUrl = appKey;

            if (callbackUrl == null) callbackUrl = "https://tracker.example/";

            // Any other request type adds no path and no "?", so the query is appended straight
            // onto the base URL.
            if (requestType.equals("standart")) {
                callbackUrl = callbackUrl + "d?";
            } else if (requestType.equals("track")) {
                callbackUrl = callbackUrl + "t?";
            } else if (requestType.equals("push")) {
                callbackUrl = callbackUrl + "u?";
                callbackUrl = callbackUrl + encodeParam("token", "1") + encodeParam("publickey", "1");

                // Send the stored push token as the endpoint, if there is one.
                if (preferences.getString(PREF_WIS_TOKEN, null) != null) {
                    callbackUrl = callbackUrl +
                        encodeParam("endpoint",    preferences.getString(PREF_WIS_TOKEN, null)) +
                        encodeParam("wissubstype", wissubstype);
                }
            } else if (requestType.equals("message")) {
                callbackUrl = callbackUrl + "pn/gm.php?";
            } else if (requestType.equals("pushpreview")) {
                callbackUrl = callbackUrl + "platform/sendnot.php?";
                callbackUrl = callbackUrl + encodeParam("wissubstype", wissubstype);
            } else if (requestType.equals("inboxlist")) {
                callbackUrl = callbackUrl + "appinboxcat?";
            }

            finalUrl = callbackUrl + buildQuery(context, prefs, defparam);
        } catch (Exception e) {
        }
        // Any failure returns "". registerPushToken treats "" as "do not send".
        return finalUrl;
    }

    /**
     * Assembles the query string from device defaults, stored preferences,
     * request parameters and extra runtime parameters.
     */
    protected static String buildQuery(
        Context        context,
        SharedPreferences  prefs,
        Map<String, String> params) {
        String query = "";
        try {
            // 1. Device/app defaults.
            query = buildQueryString(buildDeviceParams(context), query);

            // 2. Stored preferences from previous sessions
            query = query + collectStoredParams(prefs);
            // 3. Request parameters.
            query = buildQueryString(params, query);
            // 4. Extra runtime params
            if (extraParams != null) {
                query = buildQueryString(extraParams, query);
            }

            query = query + buildAdetailQuery();

        }  catch (Exception e) {
            e.getMessage();
        }

        return query;
    }

    /**
     * Scale a value by the factor from getDensityScale.
     */
    protected static Integer scaleForDisplay(Integer value, Activity activity) {
        try {
            // The product is cast to int, which drops the fraction. 50 × 2.75 = 137.5 gives 137.
            // On an exception the value is returned unscaled.
            value = (int) (value * getDensityScale(activity));
        } catch (Exception e) {
            e.getMessage();
        }
            return value;
    }

    /**
     * Encode a key=value pair for URL appending, prefixed with "&".
     */
    protected static String encodeParam(String key, String value) {
        String ret = "";
        // A null key or value gives "", so the pair is left out.
        if (key != null && value != null) {
            try {
                // Both parts are form-encoded. ("a b", "x&y") gives "&a+b=x%26y".
                ret = "&" + URLEncoder.encode(key, "UTF-8") + "=" + URLEncoder.encode(value, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.getMessage();
            }
        }
        return ret;
    }

    /**
     * Sets up the shake and scroll triggers for the current activity. Runs only once.
     */
    protected static void initTriggers(Activity activity) {
        try {
            // The flag is set before any setup work. After the first call, later calls return at
            // once, even for a different activity or after the setup below threw.
            if (!debugEnabled) { debugEnabled = true; } else { return; }

            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            final int threshold   = isNumeric(shakeThreshold) ? Integer.parseInt(shakeThreshold) : 3;
            final int bannerHeight = isNumeric(scrollOffset) ? Integer.parseInt(scrollOffset) : 10;
            final int bottomSpaceValue = isNumeric(bottomSpace) ? Integer.parseInt(bottomSpace) : 0;
            final int endSpaceValue = isNumeric(endSpace) ? Integer.parseInt(endSpace) : 10;

            // ---- SHAKE detector ----
            if (eventName.equals("SHAKE")) {
                SensorEventListener shakeListener = new SensorEventListener() {
                    int outerCount = 0;

                    @Override
                    public void onSensorChanged(SensorEvent event) {
                        float ax = event.values[0];
                        float ay = event.values[1];
                        float az = event.values[2];
                        // All three axes must reach the threshold in the same reading, in m/s²
                        // including gravity. With threshold 3, each of |x|, |y| and |z| must be at
                        // least 3.
                        if (Math.abs(ax) >= threshold &&
                                Math.abs(ay) >= threshold &&
                                Math.abs(az) >= threshold) {
                            outerCount++;
                            // The callback fires only for the first reading that passes the
                            // threshold. Later shakes only raise the counter, and the listener
                            // stays registered.
                            if (outerCount > 1) return;
                            if (shakeCallback != null) shakeCallback.run6();
                        }
                    }

                    @Override
                    public void onAccuracyChanged(Sensor sensor, int accuracy) {}
                };
                android.hardware.SensorManager sm = (android.hardware.SensorManager)
                    activity.getSystemService(Activity.SENSOR_SERVICE);
                sm.registerListener(shakeListener,
                    sm.getDefaultSensor(android.hardware.Sensor.TYPE_ACCELEROMETER),
                    android.hardware.SensorManager.SENSOR_DELAY_NORMAL);
            }

            // collect view names from the view hierarchy
            ArrayList<String> nonScrollableViewNames = new ArrayList<>();
            ViewGroup rootView = (ViewGroup) activity.getWindow().getDecorView();
            collectViewTree(rootView, "", nonScrollableViewNames);

            // ---- SCROLL listeners ----
            // Only when the hierarchy holds a scrolling view.
            if (!eventName.equals("SHAKE") && !eventName.equals("PAGEVIEW")) {
                boolean hasScrollable = false;
                try {
                    // Names are matched by substring, so subclasses such as NestedScrollView also
                    // count.
                    for (String idx : nonScrollableViewNames) {
                        if (idx.contains("ScrollView") || idx.contains("RecyclerView") ||
                            idx.contains("ListView")) {
                            hasScrollable = true;
                            break;
                        }
                    }
                } catch (Exception e) {e.getMessage(); }

                if (hasScrollable) {
                    // Find the scroll container, then take its last child.
                    ArrayList<String> scrollIndexList = new ArrayList<>();
                    final View scrollable = findScrollContainer(rootView, "", scrollIndexList);
                    if (scrollable == null) return;
                    // The cast needs findScrollContainer to return a ViewGroup. Anything else
                    // throws and is caught below, which ends the setup.
                    ViewGroup mPlaceholder = (ViewGroup) scrollable;

                    View myImageView;
                    if (mPlaceholder.getChildCount() > 0) {
                        // The last child marks the bottom of the content. An empty container
                        // stands in for itself.
                        myImageView = mPlaceholder.getChildAt(mPlaceholder.getChildCount() - 1);
                    } else {
                        myImageView = mPlaceholder;
                    }

                    final int offset          = bannerHeight;
                    final int spaceOffset     = bottomSpaceValue;
                    final View   bottomView       = myImageView;

                    final ViewTreeObserver.OnScrollChangedListener scrollListener =
                        new ViewTreeObserver.OnScrollChangedListener() {

                            Boolean reached_top    = false;
                            int firstScrollFired  = 0;
                            int scrollLStat       = 0;
                            int secondScrollFired = 0;
                            int fairScrollFired = 0;
                            int hasSClick   = 0;
                            int scrollTop         = 0;
                            Boolean reached_end    = false;
                            Boolean reached_bottom = false;

                            @Override
                            public void onScrollChanged() {

                                if (scrollable.getScrollY() >= offset)        { reached_top = true; }
                                // This is the largest reachable scrollY, taken from the last
                                // child's bottom. Example: child bottom 3000 and container height
                                // 1800 give 1200. With bottomSpace 100, the bottom counts as
                                // reached at scrollY ≥ 1100, and halfway at ≥ 600.
                                int scrollHeight = bottomView.getBottom() - scrollable.getHeight();
                                scrollTop = scrollable.getScrollY() - scrollTop;
                                if (scrollable.getScrollY() >= (scrollHeight - spaceOffset)) {
                                    reached_bottom = true;
                                }
                                // The end state needs a return to within offset of the top after
                                // the bottom was reached. Both flags are never cleared.
                                if (reached_bottom && scrollable.getScrollY() <= offset) {
                                    reached_end = true;
                                }

                                // fires once when the user scrolls back above the offset after passing it
                                if (reached_top && scrollable.getScrollY() < offset) {
                                    if (fairScrollFired < 1) {
                                        fairScrollFired++;
                                        if (callback != null) {
                                            callback.run4();
                                        }
                                    }
                                }

                                // fires once when the user returns to the top after reaching the bottom
                                if (reached_bottom && reached_end) {
                                    // The counter rises only when listener is set. A listener
                                    // assigned later can still fire once. fairScrollFired and
                                    // firstScrollFired rise even when no callback is set.
                                    if (secondScrollFired < 1 && listener != null) {
                                        secondScrollFired++;
                                        listener.invoke2();
                                    }
                                }

                                // fires halfwayListener when scrolled to midpoint
                                if (scrollable.getScrollY() >= scrollHeight / 2) {
                                    if (scrollLStat < 1) {
                                        scrollLStat++;
                                        if (halfwayListener != null) {
                                            halfwayListener.run3();
                                        }
                                    }
                                }

                                // fires on the first scroll event
                                if (firstScrollFired < 1) {
                                    firstScrollFired++;
                                    if (firstScrollListener != null) firstScrollListener.run5();
                                }

                                // fires when the bottom is reached
                                if (scrollable.getScrollY() >= scrollHeight - spaceOffset) {
                                    // As above, hasSClick counts only when bottomListener is set.
                                    if (hasSClick < 1 && bottomListener != null) {
                                        hasSClick++;
                                        bottomListener.run2();
                                    }
                                }
                            }
                        };

                    // The scroll listener is attached once the user touches the scroll container.
                    scrollable.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            scrollable.getViewTreeObserver().addOnScrollChangedListener(scrollListener);
                            // Returning false leaves the touch unconsumed, so the view still
                            // scrolls.
                            return false;
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Fits a width and height into the given maximum size, keeping the ratio.
     * Returns the width and height as strings.
     */
    protected static Pair<String, String> fitDimensions(
            Integer defSizeW, Integer defSizeH,
            Integer ic_adWidth, Integer ic_adHeight,
            float   ratio) {

        String ad_height = "0";
        String ad_width = "0";
        try {
            // The ratio fix applies only when both sides are smaller than the box. The float
            // comparison is exact. Example: box 300x250, ad 100x80, ratio 2: 1.25 ≠ 2 and the
            // width is larger, so the height becomes 50.
            if (ic_adWidth < defSizeW && ic_adHeight < defSizeH) {
                if ((float) ic_adWidth / ic_adHeight != ratio) {
                    if (ic_adWidth > ic_adHeight) {
                        ic_adHeight = (int) (ic_adWidth / ratio);
                    } else if (ic_adHeight >= ic_adWidth) {
                        ic_adWidth = (int) (ic_adHeight * ratio);
                    }
                }
            }

            ad_width = String.valueOf(ic_adWidth);
            ad_height = String.valueOf(ic_adHeight);

            // Width is clamped first, then height. Box 300x250 and ratio 2: 600x300 becomes
            // 300x150. With ratio 0.5, 200x600 becomes 125x250.
            if (Integer.parseInt(ad_width) > defSizeW) {
                ad_width = String.valueOf(defSizeW);
                ad_height = String.valueOf((int) (defSizeW / ratio));
            }

            if (Integer.parseInt(ad_height) > defSizeH) {
                ad_height = String.valueOf(defSizeH);
                ad_width = String.valueOf((int) (defSizeH * ratio));
            }
        } catch (Exception e) {
            e.getMessage();
        }

        return new Pair<>(ad_width, ad_height);
    }

    /**
     * Calculate a percentage of a given integer value.
     */
    protected static String percentOf(Integer baseSize, String percent) {
        Integer value = 0;
        try {
            if (percent.matches("-?\\d+(\\.\\d+)?")) {
                // The arithmetic is integer, so 375 × 33 / 100 = 123. A decimal such as "12.5"
                // passes the pattern, but parseInt throws, so "0" is returned.
                value = baseSize * Integer.parseInt(percent) / 100;

            }
        } catch (Exception e) {
            e.getMessage();
        }
        return value.toString();
    }

    /**
     * Width to height ratio from sizes given with a "p" suffix, or else from the bitmap.
     * Falls back to 1.
     */
    protected static float aspectRatio(String adSize1, String adSize2, Bitmap image) {
        float ratio = 1;
        float adSizeW;
        float adSizeH;
        try {
            // A "p" in either size selects this branch. Sizes 300 and 250 give 1.2. A number that
            // does not parse counts as 1.
            if (adSize1.contains("p") || adSize2.contains("p")) {
                adSizeW = isNumeric(substringBefore(adSize1, "p")) ? Integer.parseInt(substringBefore(adSize1, "p")) : 1;
                adSizeH = isNumeric(substringBefore(adSize2, "p")) ? Integer.parseInt(substringBefore(adSize2, "p")) : 1;
            }else if (image != null){
                adSizeW = image.getWidth();
                adSizeH = image.getHeight();
            } else { return ratio; }
            ratio = adSizeW / adSizeH;
        } catch (Exception e) {
            e.getMessage();
        }
        return ratio;
    }

    /**
     * Read a nested value from a JSONObject using a pipe-delimited path.
     */
    protected static String getNestedString(JSONObject data, String value) {
        String val = "";
        try {
            if (value.contains("|")) {
                // "a|b|c" reads key a, parses its string as a JSON object and recurses with "b|c".
                // A missing key or a non-object value throws JSONException, and "" is returned.
                String[] valsplit = value.split("\\|");
                // split drops trailing empty parts, so "a|" has length 1 and yields "".
                if (valsplit.length > 1) {
                    Object next = data.get(valsplit[0]);

                    if (next != null) {
                        value = "";
                        // rebuild the remaining path and recurse into the nested object
                        for (int i = 1; i < valsplit.length; i++) {
                            if (value.equals("")) value = valsplit[i];
                            else                  value = value + "|" + valsplit[i];
                        }
                        val = getNestedString(new JSONObject(data.getString(valsplit[0])), value);
                    }
                }
            } else {
                Object next = data.get(value);
                if (next != null) val = next.toString();
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return val;
    }

    // Fetches the Firebase token, stores it and, when push is enabled, registers it with the server.
    @SuppressWarnings("unused")
    private void registerPushToken(Context context, final Map params) {

        try {
            FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(Task<InstanceIdResult> task) {
                        // A failed task stops here without storing or sending anything.
                        if (!task.isSuccessful()) return;
                        String mToken = task.getResult().getToken();
                        // The token and subscription type are stored even when push is not
                        // enabled.
                        prefsEditor.putString(PREF_WIS_TOKEN, mToken);
                        prefsEditor.putString("wissubstype", SUBSCRIPTION_TYPE);
                        prefsEditor.commit();
                            if (preferences.getString("_enable_push",null) != null &&
                                preferences.getString("_enable_push",null).equals("1")) {
                                String requestURL;
                                requestURL = buildRequestUrl("push", params, context);
                                // An empty URL means buildRequestUrl failed.
                                if (requestURL.equals("") || preferences.getString("wissubstype",
                                    "0").equals("0")) {
                                } else {
                                    sendRequest(requestURL);
                                }
                            }
                    }
                });
        } catch (Exception e) {
            e.getMessage();
        }
    }

    private void fetchHuaweiToken(Context context,Map copy) {
        final String[] token = { "" };
        new Thread() {
            @Override
            public void run() {
                try {
                    AGConnectServicesConfig.fromContext(context);
                    String appId = AGConnectServicesConfig.fromContext(context).getString("client/app_id");
                    String pushtoken = "HCM";
                    token[0] = HmsInstanceId.getInstance(context).getToken(appId, pushtoken);
                    if(!TextUtils.isEmpty(token[0])) {
                        prefsEditor.putString("wis_token", token[0]);
                        prefsEditor.putString("wissubstype", "13");
                        prefsEditor.commit(); // commit the values
                        if (preferences.getString("_enable_push", null) != null && preferences.getString("_enable_push", null).equals("1")) {
                            String url_get = buildRequestUrl("push", copy, context);
                            if (!url_get.equals("") && !preferences.getString("wissubstype", "0").equals("0")) {
                                sendRequest(url_get);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                    WisCommands.logDebug(preferences, "getHuaweiToken failed, "+e.getMessage());
                }
            }
        }.start();
    }

    private static int getPushIconResId(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = ai.metaData;
            return bundle.getInt("push_notification_icon"); // resource id
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
            return 0;
        } catch (Exception ee) {
            ee.getMessage();
            return 0;
        }
    }

    /**
     * Download the image.
     */
    protected static Bitmap downloadBitmap(String URL) {
        AndroidHttpClient client = null; InputStream stream =null;
        try {
            client =android.net.http.AndroidHttpClient.newInstance("sampleclient");
            HttpGet getRequest = new HttpGet(URL);
            HttpResponse response= ApacheInstrumentation.execute(client,getRequest);
            stream = response.getEntity().getContent();
            Bitmap bitmap = BitmapFactoryInstrumentation.decodeStream(stream);
            return bitmap;
        } catch (Exception e) {
            e.getMessage();
        } finally {
            if(stream!=null)
            try {
                stream.close();
            }catch (IOException e){
                e.getMessage();
            }
            if(client!=null) client.close();
        }
        return null;
    }

    protected static void requestMessage(Context context,String wisqid) {
        try {
            String url_get = "";String endpoint = ""; String s = "";
            final SharedPreferences messagePrefs = context.getSharedPreferences("wis_defaults", 0);
            String baseUrl="";
            if (messagePrefs.getString("_cburl", null) != null)
                baseUrl = messagePrefs.getString("_cburl", null).toString();

            if (messagePrefs.getString("_s", null) != null)
                s = messagePrefs.getString("_s", null).toString();

            if (messagePrefs.getString("wis_token", null) != null)
                endpoint = messagePrefs.getString("wis_token", null);

            Map copy = new HashMap();
            copy.put("s", s);
            copy.put("endpoint", endpoint);
            copy.put("wisqid", wisqid);

            url_get = buildRequestUrl("message", copy, context);
            if (!url_get.equals("")) {
                final RequestState state = new RequestState();
                // Async Volley JSON request
                String url = url_get;
                RequestQueue mReq = requestQueue; // queue the request
                MessageCallback callback = new MessageCallback() {
                };
                int retry_min = pendingCount;
                Request<JSONObject> req = new JsonObjectRequest(0, url, null, new SuccessListener(state,callback), new ErrorListener(state));
                req.setRetryPolicy(new DefaultRetryPolicy(retry_min,1,1.0f));
                mReq.add(req);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    protected static int getNavigationBarHeight(Context context) {
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0)
                return resources.getDimensionPixelSize(resourceId);
        }catch (Exception e){
            e.getMessage();
        }
        return 0;
    }

    protected static String fetchNestedJsonValue(String url, String currentKey,String parentKey) {
        String jsonString = "";
        InputStream inputStream = null; AndroidHttpClient client = null;
        try {
            // it may return {"parent":"{"child":"10"}"} or "00"
            // parentKey : parent
            // currentKey : child
            URL urlObj = new URL(url);
            HttpURLConnection connection = (HttpURLConnection)URLConnectionInstrumentation.openConnection((URLConnection)FirebasePerfUrlConnection.instrument(urlObj.openConnection()));
            client=android.net.http.AndroidHttpClient.newInstance("sampleclient");
            HttpGet getRequest = new HttpGet(url);
            HttpResponse response=ApacheInstrumentation.execute(client,getRequest);

            inputStream = response.getEntity().getContent();
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "iso-8859-1"), 8);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line + "\n");
            }
            String body = sb.toString();
            JSONObject rootObj = new JSONObject(body);
            // check if parent exist in json rootObj
            if(!rootObj.isNull(parentKey)) {
               // if json parent exist, fetch its sub-json
               JSONObject jsonObj = new JSONObject(rootObj.getString(parentKey)); // get json item
               // fetch currentKey from jsonObj.
               if(!jsonObj.isNull(currentKey))
                   jsonString = jsonObj.getString(currentKey);
                   else {
                       jsonString = "";
               }
            } else jsonString = "";
        } catch (Exception e){
            e.getMessage();
        }  finally {
            if (inputStream!=null)
                try {
                    inputStream.close();
                }catch (IOException e){e.getMessage();}
            if (client!=null) client.close();
        }
        return jsonString;
    }

    protected static int getStatusBarHeight(Context context) {
        int result = 0;
        try {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId);
            }
        } catch(Exception e) {
            e.getMessage();
        }
        return result;
    }

    /**
     * Clears the banner layers an earlier banner left on the activity, so the one about to be
     * shown stands alone.
     */
    private static void prepareWindow(Activity activity) {
        try {
            if (activity.findViewById(R.id.wispop) != null) {
                View v = activity.findViewById(R.id.wispop);
                ((ViewGroup) v.getParent()).removeView(v);
                WisCommands.logDebug(preferences, "popup banner removed from parent");
            }
        } catch (Exception e) {
            WisCommands.logDebug(preferences, "popup banner not found");
        }

        try {
            if (activity.findViewById(R.id.wisweblayer) != null) {
                View v = activity.findViewById(R.id.wisweblayer);
                ((ViewGroup) v.getParent()).removeView(v);
                WisCommands.logDebug(preferences, "webview banner removed from parent");
            }
        } catch (Exception e) {
            WisCommands.logDebug(preferences, "webview banner not found");
        }
    }

    /**
     * Timer to handle image display after specified delay.
     */
    protected static void handleImage(String imgurl, final String zbid, String delay, JSONObject jsonObj, Activity activity,Bitmap mIcon_val) {
        try {
            WisCommands.logDebug(preferences, "handleImage called.");
            String url="";
            url = imgurl;
            if (url.startsWith("//")) url = "https:" + url;
            if(mIcon_val == null) {
                try {
                    // download the image from url
                    mIcon_val = downloadBitmap(url);
                }catch(Exception e){
                    e.getMessage();
                }

            }

            // check if _spid and _spidf are available
            String spid=getJsonString("","_spid","0",jsonObj);
            String spidf=getJsonString("","_spidf","0",jsonObj);
            String curid = getJsonString("", "_spiid", "0", jsonObj);

            if((isNumeric(spid)) && (Integer.parseInt(spid)) > 0) {
                //check if spidf exist in json
                if(extraParams.get(spidf) != null) {
                    curid = extraParams.get(spidf);
                    if(jsonObj.toString().contains("$$total$$")) { // fetch total from server
                        String g = "https://api.example/sproof/?s=" + companyId + "&t=" + spid + "&i=" + curid + "&e=g";
                        String total = fetchNestedJsonValue(g,spid,curid);
                        // if no error, replace $$total$$ with it.
                        if (!total.equals("")) { // successfully called
                            String complete_json = jsonObj.toString();
                            complete_json = complete_json.replaceAll("\\$\\$total\\$\\$",total);

                            jsonObj=new JSONObject(complete_json);
                        }
                    }
                }
            }

            // rotate the display of image based on user's selection.
            if(!orientation.equals("0")) {
                try {
                    OrientationEventListener oe = new ImageOrientationListener(activity,SensorManager.SENSOR_DELAY_NORMAL,activity,zbid,jsonObj,mIcon_val);
                    if (oe.canDetectOrientation()) {
                        oe.enable();
                    } else {
                        oe.disable();
                    }
                }catch(Exception e){
                    e.getMessage();
                }

            }
            // schedule a task to handle image display
            displayTimer = new Timer();
            displayTimer.schedule(new DisplayTask(activity,zbid,jsonObj,mIcon_val),Long.parseLong(delay)); // show after delay.
        } catch (Exception e) {
            WisCommands.logDebug(preferences, "handleImage failed. error : " + e.getMessage());
            e.getMessage();
        }
    }

    protected static String resolveMessageAction(Context activity, JSONObject jsonObj) {
        String msg_action = "none";
        try {
            if (!jsonObj.isNull("wisibxttl")) {
                if ((!jsonObj.isNull("zbid")) && (isNumeric(jsonObj.getString("wisibxttl")))) {
                    String zbid = jsonObj.getString("zbid");
                    if(Integer.parseInt(jsonObj.getString("wisibxttl"))>0) {
                        messagePrefs = activity.getSharedPreferences("wis_messages", 0);
                        // write single to prefs and inbox
                        if (messagePrefs.getString(zbid, null)==null) {
                            msg_action = "write";
                        } else {
                            // same message arrived again, write it only if the referenced previous message exists
                            if(!jsonObj.isNull("wisibxzbid")) {
                                String p_zbid = jsonObj.getString("wisibxzbid");
                                if (messagePrefs.getString(p_zbid, null) != null) {
                                    msg_action = "write";
                                }
                            }
                        }
                    } else {
                        // delete the msg from prefs and inbox
                        msg_action = "delete";
                        WisInbox.deleteMessage(activity, zbid);
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return msg_action;
    }

    private static boolean hasViewContaining(Activity activity, String text) {
        boolean found = false;
        try {
            ViewGroup root = (ViewGroup) activity.getWindow().getDecorView(); // holds all the elements of current page
            ArrayList<String> viewList = new ArrayList<>();
            collectViewTree(root, "", viewList);
            ViewGroup vg; vg=null;
            for(int r=0;r<viewList.size();r++) {
                if((!text.equals("")) && (viewList.get(r).toString().contains(text)) && (viewList.get(r).toString().contains("FrameLayout"))) {
                    vg=findChildGroup(root, "", new ArrayList<String>(),text,"FrameLayout");
                    break;
                }
            }
            if(vg != null){
                found = true;
            }
        }catch (Exception e){
            e.getMessage();
        }
        return found;
    }

    private static boolean hasSentFlag(String zbid,String wisclid, String pfx,SharedPreferences sharedPrefs) {
        boolean v = false;
        try {
            String zc = sharedPrefs.getString("wis_z_" + zbid + "_" + wisclid, null);
            if ((zc != null) && !pfx.equals("")) {
                if(zc.contains(pfx)) {
                    v = true;
                }
            }
        }catch (Exception e){
            e.getMessage();
        }
        return v;
    }

    protected static void invokeActivityMethod(Activity activity,String methodName,JSONObject aObj_string,String cls_fname_with_package) {
        try {
            Class c; Object classObject;
            if (!cls_fname_with_package.contains("."))
                c = Class.forName(activity.getPackageName() + "." + cls_fname_with_package);
            else c = Class.forName(cls_fname_with_package);
            Class partypes[] = new Class[1];
            partypes[0] = JSONObject.class;
            classObject = c.getConstructor().newInstance();

            Method meth = c.getMethod(methodName, partypes);
            meth.invoke(classObject, aObj_string);
        } catch (ClassNotFoundException e) {
            WisCommands.logDebug(preferences, "invoke method with activity ClassNotFoundException : " + e.getMessage());
            e.getMessage();
        } catch (NoSuchMethodException e) {
            WisCommands.logDebug(preferences, "invoke method with activity NoSuchMethodException : " + e.getMessage());
            e.getMessage();
        } catch (InvocationTargetException e) {
            WisCommands.logDebug(preferences, "invoke method with activity InvocationTargetException : " + e.getMessage());
            e.getMessage();
        } catch (IllegalAccessException e) {
            WisCommands.logDebug(preferences, "invoke method with activity IllegalAccessException : " + e.getMessage());
            e.getMessage();
        } catch (InstantiationException e) {
            WisCommands.logDebug(preferences, "invoke method with activity InstantiationException : " + e.getMessage());
            e.getMessage();
        }
    }

    protected static void invokeContextMethod(Context context,String methodName,JSONObject aObj_string,String cls_fname_with_package) {
        try {
            Class c; Object classObject;
            if (!cls_fname_with_package.contains(".")) {
                c = Class.forName(context.getPackageName() + "." + cls_fname_with_package);
            } else c = Class.forName(cls_fname_with_package);

            Class partypes = JSONObject.class;
            classObject = c.getConstructors()[0].newInstance();
            Method meth = c.getMethod(methodName, partypes);
            meth.invoke(classObject, aObj_string);
        } catch (ClassNotFoundException e) {
            WisCommands.logDebug(preferences, "invoke method with context ClassNotFoundException : " + e.getMessage());
            e.getMessage();
        } catch (NoSuchMethodException e) {
            WisCommands.logDebug(preferences, "invoke method with context NoSuchMethodException : " + e.getMessage());
            e.getMessage();
        } catch (InvocationTargetException e) {
            WisCommands.logDebug(preferences, "invoke method with context InvocationTargetException : " + e.getMessage());
            e.getMessage();
        } catch (IllegalAccessException e) {
            WisCommands.logDebug(preferences, "invoke method with context IllegalAccessException : " + e.getMessage());
            e.getMessage();
        } catch (InstantiationException e) {
            WisCommands.logDebug(preferences, "invoke method with context InstantiationException : " + e.getMessage());
            e.getMessage();
        }
    }

    public static void trackBulkView(JSONObject idata) {
        //if there is no current activity return
        try {
            if(currentActivity == null) return;
            String vals = "";
            if(preferences != null) {
                // join all "wis_i_" values
                HashMap<String,String> vw_data = (HashMap<String,String>)collectPrefixedValues("wis_i_", preferences);
                Set<Map.Entry<String,String>> entries = vw_data.entrySet();
                for(Map.Entry<String,String> entry : entries) {
                    String curr_val = entry.getValue();
                    vals = vals + curr_val + ",";
                }
                if(!vals.equals("")) vals = vals.substring(0, vals.length()-1);
            }
            // get mapped attributes
            String di = getJsonString("","di","",idata);
            String at = getJsonString("","at","",idata);
            String bvw = getJsonString("","bvw","0",idata);
            String zbid = getJsonString("","zbid","0",idata);

            String cend = getJsonString("","cend",sessionId,idata);
            String icend = getJsonString("","icend",cstTimeoutInt,idata);
            String clc_stime = getJsonString("","clcend",sessionId,idata);
            String wisclid = getJsonString("","clickid","1",idata);
            String cckie = getJsonString("","cckie","1",idata);

            Map copy=new HashMap(); String url_get; // pass it to prepare request
            copy.put("di",di);
            copy.put("at",at);
            copy.put("zbid",zbid);
            copy.put("vzbid",vals);
            copy.put("r",currentTime.toString());
            copy.put("a","c");
            if(isNumeric(bvw) && (Integer.parseInt(bvw) != 0)) copy.put("wiscfrom", "bulkview"); else if(!isNumeric(bvw)) {
                if(bvw.equals("0")) {
                } else copy.put("wiscfrom", "bulkview");
            }
            url_get = buildRequestUrl("track",copy,currentActivity);
            if (!url_get.equals(""))
                sendRequest(url_get);

            // capture current time.
            Long now = currentTime;
            Long cckie_val = now + (24*60*timeMultiplier); // default to next day.
            Long add_val = 0l;
            if(isNumeric(cend)){
                if((isNumeric(icend)) && (isNumeric(clc_stime))) {
                    int sceend_plus=Integer.parseInt(icend);
                    int clkscend_plus=Integer.parseInt(clc_stime);
                    add_val = (long) Math.max(sceend_plus, clkscend_plus); // pick up max of icend or clcend
                    cckie_val = now + ((long)(add_val*timeMultiplier));
                    cckie_val = cckie_val + (Long.parseLong(cend)*timeMultiplier); // add clk expire minute value
                }else cckie_val = now + ((long)(24*60*timeMultiplier)) + (Long.parseLong(cend)*timeMultiplier);
            } else {
                if((isNumeric(icend)) && (isNumeric(clc_stime))) add_val = (long)(Math.max(Integer.parseInt(icend), Integer.parseInt(clc_stime)));
                else add_val = (long)(24*60); // default to next day.
                cckie_val=now + ((long)(add_val*timeMultiplier));
            }

            // record only if the cookie is enabled and not recorded previously
            boolean sent_c = hasSentFlag(zbid,wisclid,"C",preferences);
            if(!cckie.equals("false") && !cckie.equals("0") && !sent_c) {
                recordZEntry(zbid, wisclid, cckie_val, "C", preferences);
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * Calls the public methodName(JSONObject). When checkFragment is "1", it goes to the top
     * fragment if that fragment is of activityName's class, otherwise to the activity. A name
     * without "." is resolved under the package of WisManager.currentActivity, not of the
     * argument.
     */
    protected static void invokeInlineMethod(Activity currentActivity, String methodName, JSONObject data, String activityName, String checkFragment){

        // Only the five reflective exceptions below are caught; any other runtime exception
        // reaches the caller.
        try{

            // A null activity also fails instanceof, so null returns here.
            if (!(currentActivity instanceof Activity)){
                return;
            }


            Class classReference = null;
            Constructor ctor = null;

            List<androidx.fragment.app.Fragment> fragments2 = new ArrayList<>();
            List<Fragment> fragments1 = new ArrayList<>();

            if (!activityName.contains(".")){
                classReference = Class.forName(WisManager.currentActivity.getPackageName() + "." + activityName);
            } else {
                classReference = Class.forName(activityName);
            }


            ctor = classReference.getConstructors()[0];

            Method method = classReference.getMethod(methodName, JSONObject.class);

            if (!checkFragment.equals("1")) {
                method.invoke(currentActivity, data);
                return;
            }

            // Below API 26 both lists stay empty and the call always goes to the activity.
            if (Build.VERSION.SDK_INT >= 26){
                try {
                    fragments2 = ((AppCompatActivity) currentActivity).getSupportFragmentManager().getFragments();
                } catch (Exception e) {
                    e.getMessage();
                }
                try {
                    fragments1 = currentActivity.getFragmentManager().getFragments();
                } catch (Exception e) {
                    e.getMessage();
                }
            }



            // An instance is built only to read its class name, so the first public constructor
            // must take no arguments. Only the last listed fragment is compared, support fragments
            // first.
            if (fragments2.size() > 0 && ctor.newInstance().getClass().toString().equals(fragments2.get(fragments2.size() -1).getClass().toString())) {
                method.invoke(fragments2.get(fragments2.size() -1), data);
                return;

            } else if (fragments1.size() > 0 && ctor.newInstance().getClass().toString().equals(fragments1.get(fragments1.size() -1).getClass().toString())) {
                method.invoke(fragments1.get(fragments1.size() -1), data);
                return;
            }

            method.invoke(currentActivity, data);

            } catch(ClassNotFoundException ne){
                WisCommands.logDebug(preferences,"invoke inline method ClassNotFoundException : " + ne.getMessage());
                ne.getMessage();
            } catch(NoSuchMethodException ne){
                WisCommands.logDebug(preferences,"invoke inline method NoSuchMethodException : " + ne.getMessage());
                ne.getMessage();
            } catch(InvocationTargetException ne){
                WisCommands.logDebug(preferences,"invoke inline method InvocationTargetException : " + ne.getMessage());
                ne.getMessage();
            } catch(IllegalAccessException ne){
                WisCommands.logDebug(preferences,"invoke inline method IllegalAccessException : " + ne.getMessage());
                ne.getMessage();
            } catch(InstantiationException ne){
                WisCommands.logDebug(preferences,"invoke inline method InstantiationException : " + ne.getMessage());
                ne.getMessage();
            }

    }

    private static Map<String, String> collectPrefixedValues(String prefix, SharedPreferences preferences){
        // maps each key starting with the prefix to the first word of its value
        HashMap<String,String> prefEntries = new HashMap<>();
        try{
            Map<String,?> keys1 = preferences.getAll();
            for(Map.Entry<String,?> entry : keys1.entrySet()){
                // Values without a space are skipped. On any error, the entries gathered so far
                // are returned.
                if (entry.getKey().startsWith(prefix) && entry.getValue().toString().contains(" ")){
                    String[] parts = entry.getValue().toString().split(" ");
                    prefEntries.put(entry.getKey(), parts[0]);
                }
            }
        } catch (Exception e){
            e.getMessage();
        }
        return prefEntries;
    }

    protected static boolean isInboxEnabled(Context context){
        boolean inboxenabled = false;
        try{
            // Only the string "1" enables the inbox; a missing key or an error gives false.
            inboxenabled = context.getSharedPreferences("wis_defaults", 0).getString("_enable_inbox", "0").equals("1");
        } catch (Exception e){}
        return inboxenabled;
    }

    /**
     * Each step compares the length of the query built so far plus the unencoded adetail against
     * bannerSlot. The first adetail that does not fit ends the query, so later shorter ones are
     * never tried. With bannerSlot 20 and ["abc","de"], 0+3 fits and gives a 14-char string, then
     * 14+2=16 fits too. An empty or null list gives "".
     */
    protected static String buildAdetailQuery(){

        String s = "";
        try{
            if (WisManager.adetails.size() > 0){
                for(String adetail : WisManager.adetails){
                    if (s.length()+adetail.length() <= WisManager.bannerSlot) {
                        String encoded = URLEncoder.encode(adetail, "UTF-8");
                        s += "&adetail[]=" + encoded;
                    } else {
                        return s;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return s;
    }

    protected static boolean isNumeric(String mynumber){
        // Accepts "12" and "-3.5" but not "+1", ".5" or "1."; null throws.
        return mynumber.matches("-?\\d+(\\.\\d+)?");
    }

    /**
     * Stores v and currentTime, space-separated, under key n, or "wis_" + n when dup is true.
     * collectPrefixedValues later reads back the part before the space.
     */
    protected static void persistEvent(JSONObject data){
        try{
            SharedPreferences.Editor editor = preferences.edit();
            String n = getJsonString("","n","",data);
            String v = getJsonString("","v","",data);
            String t = getJsonString("","t","",data);
            String dup = "";
            // if duplicate
            try {
                // getString throws when "dup" is absent, which leaves dup empty. getBoolean also
                // accepts the strings "true" and "false".
                String str_dup = data.getString("dup");
                if (str_dup != null && data.getBoolean("dup")) {
                    dup = "wis_";
                }
            } catch (JSONException e) {
                // do nothing
            }

            String tts ="";
            // A t without "+", or a non-integer part or sessionId, goes to the outer catch, so
            // nothing is stored for this event.
            if (t.contains("wiso._cstto")){
                int index = t.indexOf("+");
                tts = t.substring(0,index);
                tts = String.valueOf(Integer.parseInt(tts)+Integer.parseInt(WisManager.sessionId));
            }

            editor.putString(dup+n,v+" "+currentTime);
            editor.commit();
        }catch (Exception e){
            e.getMessage();
        }
    }

    public static boolean areNotificationsEnabled(Context context) {
        if (context == null) {
            return false;
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Same steps, key and value as persistEvent.
     */
    protected static void persistEventCopy(JSONObject data){
        try{
            SharedPreferences.Editor editor = preferences.edit();
            String n = getJsonString("","n","",data);
            String v = getJsonString("","v","",data);
            String t = getJsonString("","t","",data);
            String dup = "";
            // if duplicate
            try {
                String str_dup = data.getString("dup");
                if (str_dup != null && data.getBoolean("dup")) {
                    dup = "wis_";
                }
            } catch (JSONException e) {
                // do nothing
            }

            String tts ="";
            if (t.contains("wiso._cstto")){
                int index = t.indexOf("+");
                tts = t.substring(0,index);
                tts = String.valueOf(Integer.parseInt(tts)+Integer.parseInt(WisManager.sessionId));
            }

            editor.putString(dup+n,v+" "+currentTime);
            editor.commit();
        }catch (Exception e){
            e.getMessage();
        }
    }

    protected static boolean isPushEnabled(Context context){
        boolean pushenabled = false;
        try{
            // Only "1" enables push; a missing key or an error gives false.
            pushenabled = context.getSharedPreferences("wis_defaults", 0).getString("_enable_push", "").equals("1");
        } catch (Exception e) {
            e.getMessage();
        }
        return pushenabled;
    }

    /**
     * All three groups are read before the flag is checked. Flag "1" replays lzbid entries, any
     * other flag replays c_ entries, and i_ entries always follow. Every call passes ts 0, so
     * recordZEntry keeps any timestamp already stored.
     */
    private static void flushPending(String flag, String suffix, SharedPreferences pref){

        Map<String,String> prefEntries = collectPrefixedValues("wis_lzbid", pref);
        Map<String,String> prefEntries2 = collectPrefixedValues("wis_c_", pref);
        Map<String,String> prefie = collectPrefixedValues("wis_i_", pref);

        if (flag.equals("1")) {
            for(Map.Entry<String,String> entry : prefEntries.entrySet()){
                String v = entry.getValue();
                if (entry.getValue().contains(":")){
                    int index = entry.getValue().indexOf(":");
                    v = entry.getValue().substring(0,index);
                }
                WisManager.recordZEntry(v,"1",0L, "AC" + suffix, pref);
            }
        } else {
            // Values here are already cut to their first word. The key minus "wis_c_" is n unless
            // the value holds ":". For example, "ab:cd" gives n "ab" and v "cd", and "ab:" gives v
            // "".
            for(Map.Entry<String,String> entry : prefEntries2.entrySet()){
                String s1 = entry.getKey();
                s1 = s1.replace("wis_c_","");
                String s2 = entry.getValue();
                if (entry.getValue().contains(":")){
                    String[] parts = entry.getValue().split(":");
                    s1 = parts[0];
                    if (parts.length >= 2) {
                        s2 = parts[1];
                    } else {
                        s2 = "";
                    }
                }
                WisManager.recordZEntry(s1,s2,0L, "AC" + suffix, pref);
            }
        }

        for(Map.Entry<String,String> entry : prefie.entrySet()){
            String v = entry.getValue();
            if (entry.getValue().contains(":")){
                int index = entry.getValue().indexOf(":");
                v = entry.getValue().substring(0,index);
            }
            WisManager.recordZEntry(v,"1",0L,"AI" + suffix, pref);
        }

    }

    /**
     * Pre-order walk. Each view is added, then after each child's subtree the child is added again
     * as "<toString>!<id>", so every non-root view appears twice.
     */
    protected static ArrayList<String> collectViewTree(View view, String spc, ArrayList<String> res){
        try{
            res.add(view.toString());
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {

                    View child = vg.getChildAt(i);
                    collectViewTree(child, spc + " ", res);
                    res.add(vg.getChildAt(i) .toString() + "!" + vg.getChildAt(i) .getId());
                }
            }
        } catch (Exception e){
            e.getMessage();
        }
        return res;
    }

    protected static ArrayList<String> collectViewTreeWithTags(View view, String spc, ArrayList<String> res){
        try{
            res.add(view.toString());
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                for (int i = 0; i < vg.getChildCount(); i++) {

                    View child = vg.getChildAt(i);
                    // Deeper levels go through collectViewTree, so only direct children of the
                    // root get their tag appended; a missing tag shows as "null".
                    collectViewTree(child, spc + " ", res);
                    res.add(vg.getChildAt(i) .toString() + vg.getChildAt(i) .getTag() + "!" + vg.getChildAt(i) .getId());
                }
            }
        } catch (Exception e){
            e.getMessage();
        }
        return res;
    }

    /**
     * Keeps "wis_z_<n>_<v>" as "<comma list of s> <timestamp>". A new key gets s plus ts. An
     * existing value with no space, or whose text already contains s anywhere, is left unchanged.
     * Otherwise s is appended, e.g. "AC1 17" plus "AI1" gives "AC1,AI1 17".
     */
    private static void recordZEntry(String n, String v, Long ts, String s, SharedPreferences pref) {

        try{

            SharedPreferences.Editor editor = pref.edit();

            String currentVal = "";

            if (pref.getString("wis_z_" + n + "_" + v, null) != null){
                currentVal = pref.getString("wis_z_" + n + "_" + v, null);
            }
            if (!currentVal.equals("")) {
                if (!currentVal.contains(" ")){
                    s = "";
                } else {
                    String[] parts = currentVal.split(" ");
                    if (!currentVal.contains(s)) {
                        s = parts[0] + "," + s;
                    } else {
                        s = "";
                    }
                    // A ts of 0 means keep the stored timestamp when it is numeric; with no stored
                    // entry, 0 itself is written.
                    if (ts == 0 && WisManager.isNumeric(parts[1])){
                        ts = Long.parseLong(parts[1]);
                    }
                }
            }


            if (!s.equals("")) {
                editor.putString("wis_z_" + n + "_" + v, s + " " + ts);
                editor.commit();
            }

        } catch (Exception e){
            e.getMessage();
        }
    }

    protected static void trackIfEnabled(Context context, String v) {
        if (isInboxEnabled(context)) {
            // Marks v read only while the inbox is enabled.
            WisInbox.markMessageRead(context, v);
        }
    }

    protected static void addAct(JSONObject json) {
        try {
            String tracked = "";

            // The instanceof test is false only when json is null, and json.toString() then
            // throws. The catch below ends the call before anything is built or registered.
            WisCommands.logDebug(preferences, "add_act called with : "
                    + (!(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json)));

            String id = getJsonString("", "id", "", json);
            String lzbidFlag = getJsonString("", "lzbid", "", json);
            String e = getJsonString("PAGEVIEW", "e", "PAGEVIEW", json);
            String ce = getJsonString("", "ce", "", json);
            String v = getJsonString("1", "v", "1", json);
            String lv = getJsonString("", "lv", "", json);
            String to = getJsonString("", "to", "0", json);
            String lto = getJsonString("", "lto", "", json);
            String pt = getJsonString("", "pt", "", json);
            String di = getJsonString("", "di", "", json);
            String trid = getJsonString("", "trid", "", json);
            String wiscmmtyp = getJsonString("", "wiscmmtyp", "", json);
            String wiscmmdelay = getJsonString("", "wiscmmdelay", "", json);
            String wiscmmid = getJsonString("", "wiscmmid", "", json);
            String wussubstype = getJsonString("", "at", "", json);
            String bvw = getJsonString("", "bvw", "0", json);
            String spid = getJsonString("", "_spid", "0", json);
            String spidf = getJsonString("", "_spidf", "0", json);
            getJsonString("", "_spiid", "0", json);
            String aname =  getJsonString("", "n", "", json);

            String zbidCurrent = "";

            Map<String, String> zbid = collectPrefixedValues("wis_lzbid", preferences);
            Map<String, String> cookies = collectPrefixedValues("wis_c_", preferences);
            Map<String, String> vzbid = collectPrefixedValues("wis_i_", preferences);

            // With lzbid "1" the stored wis_lzbid values are used, and ":1" is added to any value
            // that has no colon. Otherwise each wis_c_ entry whose value has no colon is prefixed
            // with its key suffix. For example, key "wis_c_42" with value "7" becomes "42:7". A
            // value that already holds a colon is kept as is.
            if (lzbidFlag.equals("1")) {
                for (Map.Entry<String, String> entry : zbid.entrySet()) {
                    if (entry.getValue().contains(":")) {
                        zbidCurrent += entry.getValue() + ",";
                    } else {
                        zbidCurrent += entry.getValue() + ":1,";
                    }
                }
            } else {
                for (Map.Entry<String, String> entry2 : cookies.entrySet()) {
                    String current = entry2.getKey().replace("wis_c_", "");
                    if (entry2.getValue().contains(":")) {
                        zbidCurrent += entry2.getValue() + ",";
                    } else {
                        zbidCurrent += current + ":" + entry2.getValue() + ",";
                    }
                }
            }

            // Drops the trailing comma. With no entries zbid stays "".
            if (!zbidCurrent.equals("")) {
                zbidCurrent = zbidCurrent.substring(0, zbidCurrent.length() - 1);
            }

            Map<String, String> addData = new HashMap<>();

            String vzbidAll = "";
            for (Map.Entry<String, String> entry3 : vzbid.entrySet()) {
                vzbidAll += entry3.getValue() + ",";
            }

            // Comma-joined wis_i_ values with the trailing comma removed, or "" when there are
            // none.
            addData.put("vzbid", !vzbidAll.equals("") ? vzbidAll.substring(0, vzbidAll.length() - 1) : vzbidAll);
            addData.put("a", "a");
            addData.put("at", wussubstype);
            addData.put("aid", id);
            addData.put("di", di);
            addData.put("trid", trid);
            // A null currentTime throws here, and the catch below ends the call.
            addData.put("r", currentTime.toString());
            addData.put("zbid", zbidCurrent);
            addData.put("wiscmmdelay", wiscmmdelay);
            addData.put("aname", aname);

            // Any bvw other than zero marks the request as coming from a bulk view. For example,
            // "2", "abc" and "-1" are marked, but "0" and "00" are not. A numeric string beyond
            // int range makes parseInt throw.
            if (isNumeric(bvw) && Integer.parseInt(bvw)!=0) {
                addData.put("wiscfrom", "bulkview");
            } else if (!isNumeric(bvw) && !bvw.equals("0")) {
                addData.put("wiscfrom", "bulkview");
            }

            // _spid is sent only when positive. _spiid is looked up in extraParams by the _spidf
            // value and added only when a mapping exists.
            if (isNumeric(spid) && Integer.parseInt(spid) > 0) {
                addData.put("_spid", spid);
                if (extraParams.get(spidf) != null) {
                    addData.put("_spiid", extraParams.get(spidf));
                }
            }

            if (isNumeric(wiscmmtyp) && Integer.parseInt(wiscmmtyp) > 0) {
                addData.put("wiscmmtyp", wiscmmtyp);
            }

            // The stored wissubstype goes along only with a positive wiscmmid.
            if (isNumeric(wiscmmid) && Integer.parseInt(wiscmmid) > 0) {
                addData.put("wiscmmid", wiscmmid);
                if (preferences.getString("wissubstype", null) != null) {
                    addData.put("wissubstype", preferences.getString("wissubstype", null));
                }
            }

            // Without a current activity no URL is built, and the deferred callbacks carry "".
            if (currentActivity != null) {
                tracked = buildRequestUrl("track", addData, currentActivity);
            }

            final String tracked2 = tracked;
            final String eventType = e;
            final String deviceId = di;

            final String id2 = id;
            final String r2 = pt;
            final String version2 = v;
            final String lv2 = lv;
            final String to2 = to;
            // Integer.valueOf throws for an empty or non-integer lto, and the catch below then
            // drops the whole event. The product is int arithmetic, so it wraps past
            // Integer.MAX_VALUE before being widened. For example, lto "3" with timeMultiplier
            // 1000 and currentTime 50000 gives timeValue 53000.
            final int intValue16 = Integer.valueOf(lto).intValue() * timeMultiplier;
            final Long rValue2 = currentTime;
            final JSONObject obj = json;

            long timeValue = intValue16 + rValue2;
            final long timeValue2 = timeValue;

            // Triggers are set up only for the five deferred page and scroll types. SHAKE and
            // PAGEVIEW skip this step.
            if (eventType.equals("PAGEEND") || eventType.equals("SCROLLSTART") || eventType.equals("PAGEDOWNUP") || eventType.equals("PAGEHALF") || eventType.equals("PAGESTART")) {
                initTriggers(currentActivity);
            }
            if (eventType.equals("PAGEVIEW")) {
                // PAGEVIEW is sent at once. The other types only store a callback that runs later.
                processEvent(eventType, deviceId, r2, version2, id2, to2, lv2, timeValue2, tracked2, preferences, currentActivity, obj);
            } else if (eventType.equals("PAGEEND")) {
                // The deferred callbacks capture timeValue2 and tracked2 now, so a later run sends
                // the registration-time values. They read WisManager.preferences and
                // currentActivity when they run. Each type has one static slot, so a second call
                // for the same type replaces the pending callback.
                bottomListener = new BottomListener() {
                    @Override
                    public void run2() {
                        WisManager.processEvent(eventType, deviceId, r2, version2, id2, to2, lv2, timeValue2, tracked2, WisManager.preferences, WisManager.currentActivity, obj);
                    }
                };
            } else if (eventType.equals("SCROLLSTART")) {
                firstScrollListener = new Action() {
                    @Override
                    public void run5() {
                        WisManager.processEvent(e, deviceId, r2, version2, id2, to2, lv2, timeValue2, tracked2, WisManager.preferences, WisManager.currentActivity, obj);
                    }
                };
            } else if (eventType.equals("PAGEDOWNUP")) {
                listener = new EventCallback() {
                    @Override
                    public void invoke2() {
                        WisManager.processEvent(e, deviceId, r2, version2, id2, to2, lv2, timeValue2, tracked2, WisManager.preferences, WisManager.currentActivity, obj);
                    }
                };
            } else if (eventType.equals("SHAKE")) {
                eventName = "SHAKE";
                shakeCallback = new ErrorCallback() {
                    @Override
                    public void run6() {
                        WisManager.processEvent(e, deviceId, r2, version2, id2, to2, lv2, timeValue2, tracked2, WisManager.preferences, WisManager.currentActivity, obj);
                    }
                };
            } else if (eventType.equals("PAGEHALF")) {
                halfwayListener = new DismissCallback() {
                    @Override
                    public void run3() {
                        WisManager.processEvent(e, deviceId, r2, version2, id2, to2, lv2, timeValue2, tracked2, WisManager.preferences, WisManager.currentActivity, obj);
                    }
                };
            } else if (eventType.equals("PAGESTART")) {
                callback = new Callback2() {
                    @Override
                    public void run4() {
                        WisManager.processEvent(e, deviceId, r2, version2, id2, to2, lv2, timeValue2, tracked2, WisManager.preferences, WisManager.currentActivity, obj);
                    }
                };
            } else if (eventType.equals("CUSTOMEVENT") && ce.startsWith("wiso.custom")) {
                // store the raw event under the custom category named by the last part of "ce"
                String[] category = ce.split(Pattern.quote("."));
                Set<String> events = new LinkedHashSet<>();
                if (preferences.getStringSet("wiso.custom.events_" + category[category.length - 1], new LinkedHashSet<>()) != null) {
                    events = preferences.getStringSet("wiso.custom.events_" + category[category.length - 1], new LinkedHashSet<>());
                }
                // idx is the set size before adding, so entries are numbered in arrival order. For
                // example, with two stored events the key becomes "add_act_2_<id>". For ce
                // "wiso.custom.cart" the set is "wiso.custom.events_cart".
                int idx = events.size();
                events.add("add_act_" + idx + "_" + id);
                prefsEditor.putString("add_act_" + idx + "_" + id,
                        !(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json));
                prefsEditor.putStringSet("wiso.custom.events_" + category[category.length - 1], events);
                // commit writes synchronously, so the entry and the set are on disk before
                // returning.
                prefsEditor.commit();
            }
        } catch (Exception e2) {
            // Every failure is swallowed, so the caller gets no sign that nothing was registered
            // or stored.
            e2.getMessage();
        }
    }

    /**
     * Depth-first search for a child whose toString contains both desc and desc2. A child's
     * descendants are searched before the child itself, so the first branch's deepest match wins.
     * The root view is never tested. A null or non-group view yields null.
     */
    protected static ViewGroup findChildGroup(View view, String padding, ArrayList<String> tree, String desc, String desc2) {
        ViewGroup viewGroup = null;
        try {
            if (view instanceof ViewGroup) {
                ViewGroup p = (ViewGroup) view;
                viewGroup = null;
                for (int i = 0; i < p.getChildCount(); i++) {
                    viewGroup = findChildGroup(p.getChildAt(i), padding + " ", tree, desc, desc2);
                    if (viewGroup != null) {
                        break;
                    }
                    if (p.getChildAt(i).toString().contains(desc2) && p.getChildAt(i).toString().contains(desc)) {
                        // If the matching child is not a ViewGroup, the cast throws. The catch
                        // then returns null and ends the whole search without trying later
                        // siblings.
                        viewGroup = (ViewGroup) p.getChildAt(i);
                        break;
                    }
                }
            }
            return viewGroup;
        } catch (Exception e) {
            e.getMessage();
            return viewGroup;
        }
    }

    /**
     * Same depth-first order as findChildGroup: the first scroll container found, with deeper
     * views before their ancestors. The root itself is never tested. Returns null when nothing
     * matches or on any exception.
     */
    protected static View findScrollContainer(View mainView, String padding, ArrayList<String> tree) {
        View scrollView = null;
        try {
            if (mainView instanceof ViewGroup) {
                ViewGroup parent = (ViewGroup) mainView;

                for (int i = 0; i < parent.getChildCount(); i++) {
                    scrollView = findScrollContainer(parent.getChildAt(i), padding + " ", tree);

                    if (scrollView != null) {
                        break;

                    }
                    if (parent.getChildAt(i).isScrollContainer()) {
                        scrollView = parent.getChildAt(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
        return scrollView;
    }

    /**
     * Builds the same tracking URL as addAct. It sends through recordEvent instead of processEvent
     * and stores custom events under "add_lbl_" keys. Null json, a null currentTime or a
     * non-integer lto end the call through the catch with nothing registered.
     */
    protected static void addLabel(JSONObject json) {
        try {
            String recorded = "";

            WisCommands.logDebug(preferences, "add_lbl called with : "
                    + (!(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json)));

            String id = getJsonString("", "id", "", json);
            String lzbidFlag = getJsonString("", "lzbid", "", json);

            String e = getJsonString("PAGEVIEW", "e", "PAGEVIEW", json);
            String ce = getJsonString("", "ce", "", json);
            String v = getJsonString("1", "v", "1", json);
            String lv = getJsonString("", "lv", "", json);
            String to = getJsonString("", "to", "0", json);
            String lto = getJsonString("", "lto", "", json);
            String pt = getJsonString("", "pt", "", json);
            String di = getJsonString("", "di", "", json);
            String wiscmmtyp = getJsonString("", "wiscmmtyp", "", json);
            String wiscmmdelay = getJsonString("", "wiscmmdelay", "", json);
            String wiscmmid = getJsonString("", "wiscmmid", "", json);

            String trid = getJsonString("", "trid", "", json);
            String wussubstype = getJsonString("", "at", "", json);
            String bvw = getJsonString("", "bvw", "0", json);
            String spid = getJsonString("", "_spid", "0", json);
            String spidf = getJsonString("", "_spidf", "0", json);
            String aname =  getJsonString("", "n", "", json);

            String zbidCurrent = "";

            Map<String, String> zbid = collectPrefixedValues("wis_lzbid", preferences);
            Map<String, String> cookies = collectPrefixedValues("wis_c_", preferences);
            Map<String, String> vzbid = collectPrefixedValues("wis_i_", preferences);

            // zbid rule as in addAct: wis_lzbid values get ":1" when they have no colon, and
            // wis_c_ values get their key suffix prepended.
            if (lzbidFlag.equals("1")) {

                for (Map.Entry<String, String> entry : zbid.entrySet()) {
                    if (entry.getValue().contains(":")) {
                        zbidCurrent += entry.getValue() + ",";
                    } else {
                        zbidCurrent += entry.getValue() + ":1,";
                    }
                }
            } else {
                for (Map.Entry<String, String> entry2 : cookies.entrySet()) {
                    String current = entry2.getKey().replace("wis_c_", "");
                    if (entry2.getValue().contains(":")) {
                        zbidCurrent += entry2.getValue() + ",";
                    } else {
                        zbidCurrent += current + ":" + entry2.getValue() + ",";
                    }
                }
            }

            if (!zbidCurrent.equals("")) {
                zbidCurrent = zbidCurrent.substring(0, zbidCurrent.length() - 1);
            }

            String vzbidAll = "";
            for (Map.Entry<String, String> entry3 : vzbid.entrySet()) {
                vzbidAll += entry3.getValue() + ",";
            }

            if (!vzbidAll.equals("")) {
                vzbidAll = vzbidAll.substring(0, vzbidAll.length() - 1);
            }

            Map<String, String> addLabelData = new HashMap<>();

            addLabelData.put("vzbid", vzbidAll);
            addLabelData.put("a", "a");
            addLabelData.put("at", wussubstype);
            addLabelData.put("aid", id);
            addLabelData.put("di", di);
            addLabelData.put("trid", trid);
            addLabelData.put("r", currentTime.toString());
            addLabelData.put("zbid", zbidCurrent);
            addLabelData.put("wiscmmdelay", wiscmmdelay);
            addLabelData.put("aname", aname);

            if (isNumeric(bvw) && Integer.parseInt(bvw)!=0) {
                addLabelData.put("wiscfrom", "bulkview");
            } else if (!isNumeric(bvw) && !bvw.equals("0")) {
                addLabelData.put("wiscfrom", "bulkview");
            }

            if (isNumeric(spid) && Integer.parseInt(spid) > 0) {
                addLabelData.put("_spid", spid);
                if (extraParams.get(spidf) != null) {
                    addLabelData.put("_spiid", extraParams.get(spidf));
                }
            }

            if (isNumeric(wiscmmtyp) && Integer.parseInt(wiscmmtyp) > 0) {
                addLabelData.put("wiscmmtyp", wiscmmtyp);
            }

            if (isNumeric(wiscmmid) && Integer.parseInt(wiscmmid) > 0) {
                addLabelData.put("wiscmmid", wiscmmid);
                if (preferences.getString("wissubstype", null) != null) {
                    addLabelData.put("wissubstype", preferences.getString("wissubstype", null));
                }
            }

            if (currentActivity != null) {
                recorded = buildRequestUrl("track", addLabelData, currentActivity);
            }

            final String tracked2 = recorded;
            final String eventType = e;
            final String deviceId = di;

            final String id2 = id;
            final String r2 = pt;
            final String version2 = v;
            final String lv2 = lv;
            final String to2 = to;
            // An empty or non-integer lto throws here, and the catch drops the event. The int
            // product wraps on overflow before being added to the long time.
            final int intValue16 = Integer.valueOf(lto).intValue() * timeMultiplier;
            final Long rValue2 = currentTime;

            long timeValue = intValue16 + rValue2;
            final long timeValue2 = timeValue;

            if (eventType.equals("PAGEEND") || eventType.equals("SCROLLSTART") || eventType.equals("PAGEDOWNUP") || eventType.equals("PAGEHALF") || eventType.equals("PAGESTART")) {
                initTriggers(currentActivity);
            }

            if (eventType.equals("PAGEVIEW")) {
                // recordEvent takes lv before to, unlike processEvent, and takes no activity or
                // JSON.
                recordEvent(eventType, deviceId, r2, version2, id2, lv2, to2, timeValue2, preferences, tracked2);
            } else if (eventType.equals("PAGEEND")) {
                // Values are captured now, but preferences are read when the callback runs. A
                // later call with the same type replaces this callback.
                bottomListener = new BottomListener() {
                    @Override
                    public void run2() {
                        WisManager.recordEvent(eventType, deviceId, r2, version2, id2, lv2, to2, timeValue2, WisManager.preferences, tracked2);
                    }
                };
            } else if (eventType.equals("SCROLLSTART")) {
                firstScrollListener = new Action() {
                    @Override
                    public void run5() {
                        WisManager.recordEvent(e, deviceId, r2, version2, id2, lv2, to2, timeValue2, WisManager.preferences, tracked2);
                    }
                };
            } else if (eventType.equals("PAGEDOWNUP")) {
                listener = new EventCallback() {
                    @Override
                    public void invoke2() {
                        WisManager.recordEvent(e, deviceId, r2, version2, id2, lv2, to2, timeValue2, WisManager.preferences, tracked2);
                    }
                };
            } else if (eventType.equals("SHAKE")) {
                eventName = "SHAKE";
                shakeCallback = new ErrorCallback() {
                    @Override
                    public void run6() {
                        WisManager.recordEvent(e, deviceId, r2, version2, id2, lv2, to2, timeValue2, WisManager.preferences, tracked2);
                    }
                };
            } else if (eventType.equals("PAGEHALF")) {
                halfwayListener = new DismissCallback() {
                    @Override
                    public void run3() {
                        WisManager.recordEvent(e, deviceId, r2, version2, id2, lv2, to2, timeValue2, WisManager.preferences, tracked2);
                    }
                };
            } else if (eventType.equals("PAGESTART")) {
                callback = new Callback2() {
                    @Override
                    public void run4() {
                        WisManager.recordEvent(e, deviceId, r2, version2, id2, lv2, to2, timeValue2, WisManager.preferences, tracked2);
                    }
                };
            } else if (eventType.equals("CUSTOMEVENT") && ce.startsWith("wiso.custom")) {
                // store the raw event under the custom category named by the last part of "ce"
                String[] category = ce.split(Pattern.quote("."));
                Set<String> events = new LinkedHashSet<>();
                if (preferences.getStringSet("wiso.custom.events_" + category[category.length - 1], new LinkedHashSet<>()) != null) {
                    events = preferences.getStringSet("wiso.custom.events_" + category[category.length - 1], new LinkedHashSet<>());
                }
                // Numbering as in addAct, with "add_lbl_" in place of "add_act_".
                int idx = events.size();
                events.add("add_lbl_" + idx + "_" + id);
                prefsEditor.putString("add_lbl_" + idx + "_" + id,
                        !(json instanceof JSONObject) ? json.toString() : JSONObjectInstrumentation.toString(json));
                prefsEditor.putStringSet("wiso.custom.events_" + category[category.length - 1], events);
                prefsEditor.commit();
            }

        } catch (Exception e2) {
            // All failures are swallowed here as well.
            e2.getMessage();
        }
    }

    /**
     * Builds and posts a push notification from a flat payload map. Any exception drops the
     * notification and is only logged. The map is mutated: inbox fields are added before it is
     * copied into the intent extras.
     */
    protected static void buildNotification(final Map<String, String> map, final Context context) {
        try {

            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }
            preferences = context.getSharedPreferences("wis_defaults", Context.MODE_PRIVATE);
            prefsEditor = preferences.edit();
            WisCommands.logDebug(preferences, "buildnotification called.");
            String iValue = "i";

            String mValue = "m";

            String lValue = "l";

            String pValue = "";
            int priority=0;
            if (map.get("p") != null) {

                pValue = map.get("p");

                if(isNumeric(pValue))
                    priority = Integer.parseInt(pValue);

            }
            // A key stored in preferences overrides the default payload key. A key containing "|"
            // is resolved by getNestedString against the whole payload; any other key is looked up
            // directly in the map.
            String tValue = preferences.getString("_title", null);
            tValue= tValue !=null ? tValue : "t";

            String bValue = preferences.getString("_body", null);
            bValue= bValue !=null ? bValue : "b";

            String mapimageValue = preferences.getString("_image", null);
            mValue= mapimageValue !=null ? mapimageValue : mValue;

            String iconValue = preferences.getString("_icon", null);
            iValue= iconValue !=null ? iconValue : iValue;

            String sValue = preferences.getString("_sound", null);
            sValue= sValue !=null ? sValue : "s";

            String vValue = preferences.getString("_vibrate", null);
            vValue= vValue !=null ? vValue : "v";

            String zValue = preferences.getString("_link", null);
            lValue= zValue !=null ? zValue : lValue;


            JSONObject _dict2 = new JSONObject(map);
            String title = "";
            if (tValue.contains("|")) {

                title = getNestedString(_dict2, tValue);
            } else if (map.get(tValue) != null) {
                title = map.get(tValue);
            }

            String body = "";

            if (bValue.contains("|")) {
                body = getNestedString(_dict2, bValue);
            } else if (map.get(bValue) != null) {
                body = map.get(bValue);
            }

            String link = "";

            if (lValue.contains("|")) {
                link = getNestedString(_dict2, lValue);
            } else if (map.get(lValue) != null) {
                link = map.get(lValue);
            }

            String image = "";

            if (mValue.contains("|")) {
                image = getNestedString(_dict2, mValue);
            } else if (map.get(mValue) != null) {
                image = map.get(mValue);
            }


            if (iValue.contains("|")) {
                String icon = getNestedString(_dict2, iValue);
            } else if (map.get(iValue) != null) {

                String icon = map.get(iValue);

            }
            String sound = "";
            if (sValue.contains("|")) {
                sound = getNestedString(_dict2, sValue);
            } else if (map.get(sValue) != null) {
                sound = map.get(sValue);
            }

            String vibrate = "";

            if (vValue.contains("|")) {
                vibrate = getNestedString(_dict2, vValue);
            } else if (map.get(vValue) != null) {
                vibrate = map.get(vValue);
            }


            // With both title and body empty, nothing is stored in the inbox, no tracking request
            // is sent and nothing is shown.
            if (title.equals("") && body.equals("")) {
                WisCommands.logDebug(preferences, "buildnotification title & body null. return.");
                return;
            }

            //Prepare for inbox

            boolean isInboxEnabled = isInboxEnabled(context);

            if (isInboxEnabled && map.get("wisibxttl") != null && !map.get("wisibxttl").equals("")) {

                map.put("wisibxchannel", "push");

                // A non-numeric wisibxttl throws here, and the outer catch drops the whole
                // notification. currentTime must be set, or unboxing it throws too.
                Integer tmp = Integer.parseInt(map.get("wisibxttl"));

                // The ttl is scaled by 60 against currentTime, so ttl "30" with currentTime 1000
                // gives a timeout of 2800.
                long time = 60 * tmp + currentTime;

                map.put("wisibxdate", currentTime+"");
                map.put("wisibxtimeout", time+"");
                map.put("wisibxcap", title);
                map.put("wisibxbody", body);
                map.put("wisibxu", link);
                map.put("wisibximg",  image);

                // A payload-supplied wisibxr is kept; "2" is used only when none is sent.
                if(map.get("wisibxr") == null){
                    map.put("wisibxr", "2");
                }

                String messageJson = MessageParser.toJson(map);

                if (!messageJson.isEmpty()) {
                    WisInbox.setMessage(context, messageJson);
                }

            }

            //prepare dblinking in notification
            Bundle gcm = new Bundle();
            // Because the inbox fields were added to the map first, they also travel in the
            // extras.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                gcm.putString(entry.getKey(),  entry.getValue()  );
            }

            Map<String, String> reqParams = new HashMap<>();


            if (map.get("zbidn") != null) {

                gcm.putString("zbidn", map.get("zbidn"));
            }
            if (map.get("zbidcn") != null) {

                gcm.putString("zbidcn", map.get("zbidcn"));
            }
            if (map.get("zbidclid") != null) {

                gcm.putString("zbidclid", map.get("zbidclid"));
            }
            if (map.get("zbidcln") != null) {
                gcm.putString("zbidcln", map.get("zbidcln"));

            }

            if (map.get("zbidapp") != null) {
                gcm.putString("zbidapp",  map.get("zbidapp"));
            }
            if (map.get("zbidappn") != null) {

                gcm.putString("zbidappn",  map.get("zbidappn"));
            }



            String sessionIdFromPrefs = preferences.getString("_s", null);

            if (sessionIdFromPrefs != null) {
                reqParams.put("s", preferences.getString("_s", null).toString());
            }

            reqParams.put("a","v");

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));

            // The extras are attached and the view-tracking request is sent only when zbid is
            // present. Without it, the intent carries the link alone.
            if (map.get("zbid") != null) {
                WisCommands.logDebug(preferences, "buildnotification zbid not null");

                gcm.putString("zbid", map.get("zbid"));
                intent.putExtras(gcm);



                reqParams.put("zbid", map.get("zbid"));
                reqParams.put("wiscfrom", "pushview");

                if (map.get("wisxid") != null) {
                    reqParams.put("wis_subscription_id", map.get("wisxid"));

                }


                String requestUrl = buildRequestUrl("track", reqParams, context);

                if(!requestUrl.equals("")) {
                    sendRequest(requestUrl);
                }



            } else {
                WisCommands.logDebug(preferences, "buildnotification zbid null");
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            // Every notification uses request code 0. FLAG_ONE_SHOT lets the intent fire once.
            PendingIntent contentIntent = PendingIntent.getActivity(context.getApplicationContext(), 0, intent, PendingIntent.FLAG_ONE_SHOT);

            // Sound "1" maps to channel "default", and any other non-empty value, "0" included,
            // becomes the channel id itself. An empty sound gives an empty id.
            String channelId = "";
            if (!sound.equals("") && sound.equals("1")) {
                channelId = "default";
            } else if (!sound.equals("") && !sound.equals("1")) {
                channelId = sound;
            }
            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channelId);

            mBuilder.setSmallIcon(getPushIconResId(context));
            mBuilder.setAutoCancel(true);
            mBuilder.setContentIntent(contentIntent);
            mBuilder.setChannelId(channelId);
            mBuilder.setPriority(priority);

            String backgroundColor = "";
            if (map.get("bgcolor") != null) {
                backgroundColor = map.get("bgcolor");
                try {
                    mBuilder.setColor(Color.parseColor(backgroundColor));
                } catch (Exception ex) {
                    ex.getMessage();
                }
            }
            Uri sound2 = null;
            // "1" uses the system default notification ringtone, and another name other than "0"
            // is looked up as a raw resource. A missing resource leaves nothing set here, while
            // "0" or empty passes null.
            if (!sound.equals("") && sound.equals("1")) {
                mBuilder.setSound(defaultSoundUri);
            } else if (!sound.equals("") && !sound.equals("1") && !sound.equals("0")) {

                int resourceId = context.getResources().getIdentifier(sound, "raw", context.getPackageName());
                if (resourceId != 0) {
                    sound2 = Uri.parse("android.resource://" + context.getPackageName(
                    ) + "/" + resourceId);
                    mBuilder.setSound(sound2);
                }
            } else {
                mBuilder.setSound(null);
            }


            // Only "1" or "Y" enables this; any other value leaves it unset.
            if (!vibrate.equals("") && (vibrate.equals("1") || vibrate.equals("Y"))) {
                mBuilder.setVibrate(new long[]{100, 100, 100});
            }

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                // Every notification channel the app owns is deleted here, including channels the
                // host app created itself, so only the channel for this message is left
                // afterwards.
                for (NotificationChannel notificationChannel : notificationManager.getNotificationChannels()) {
                    notificationManager.deleteNotificationChannel(notificationChannel.getId());
                }

                // The "p" value from the payload is used as the channel importance as well as for
                // the builder. When "p" is missing or not numeric it stays 0.
                NotificationChannel _notificationchannel = new NotificationChannel(channelId, "notification", priority);
                AudioAttributes attr = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build();

                // Only a named sound is set on the channel. sound2 is still null when the raw
                // resource was not found.
                if (!sound.equals("") && !sound.equals("1") && !sound.equals("0")) {


                    _notificationchannel.setSound(sound2, attr);

                }


                notificationManager.createNotificationChannel(_notificationchannel);
            }

            String imageUrl = "";
            if (image.startsWith("//")) {
                imageUrl = "https:" + image;

            } else if (image.startsWith("/") && preferences.getString("_default_cdn_domain", null) != null) {
                imageUrl = "https:" + preferences.getString("_default_cdn_domain", null) + image;

            } else {

                imageUrl = image;

            }


            String cat = "";
            if (map.get("cat") != null) {
                cat = map.get("cat");
            }

            // With no image, the text form is used. An http image uses the banner layout only when
            // cat is "banner", and anything else falls back to the image form.
            if (image.equals("")) {
                WisCommands.logDebug(preferences, "buildnotification createBigtextNotification");
                showImageNotification(notificationManager, mBuilder, title, body, "", context);

            } else if (imageUrl.startsWith("http") && !cat.equals("banner")) {
                WisCommands.logDebug(preferences, "buildnotification createBigPictureNotification");

                showImageNotification(notificationManager, mBuilder, title, body, imageUrl, context);

            } else if (imageUrl.startsWith("http") && cat.equals("banner")) {
                WisCommands.logDebug(preferences, "buildnotification createBannerNotification");
                showBannerNotification(notificationManager, mBuilder, context, title, imageUrl, channelId, backgroundColor);

            } else {
                WisCommands.logDebug(preferences, "buildnotification default createBigPictureNotification");

                showImageNotification(notificationManager, mBuilder, title, body, imageUrl, context);
            }

            // The follow-up fetch happens only after the notification has been posted.
            if (map.get("wisqid") != null && !map.get("wisqid").equals("")) {
                requestMessage(context, map.get("wisqid"));
            }
        } catch (final Exception exx) {
            exx.getMessage();

            WisCommands.logDebug(preferences, "buildnotification failed. error : " + exx.getMessage());

        }

    }
    @SuppressWarnings("ConstantConditions")

    protected static Bitmap roundCorners(Bitmap bitmap, float pixels) {

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // ARGB_8888 is needed so the clipped corners can be fully transparent.
        Bitmap output = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        canvas.drawARGB(0, 0, 0, 0);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.parseColor("#000000"));
        final Rect rect = new Rect(0, 0, width, height);
        final RectF rectF = new RectF(rect);
        // The rounded rectangle acts only as an alpha mask, so its colour is irrelevant.
        canvas.drawRoundRect(rectF, pixels, pixels, paint);

        // SRC_IN keeps source pixels only where the mask is opaque, which leaves the corners
        // outside the rounded rectangle transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    protected static float getDensityScale(Activity activity) {
        // This stays 1 when the activity or its resources cannot be read.
        float density = 1;
        try {
            DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
            // densityDpi / 160
            density = metrics.densityDpi * 0.00625f;
        } catch (Exception ex) {
            ex.getMessage();
        }
        return density;
    }


    private static String replaceTurkishChars(String str) {
        try {
            HashMap<String, String> replaceMap = new HashMap<>();
            replaceMap.put("Ä", "A");
            replaceMap.put("ä", "a");
            replaceMap.put("ß", "ss");
            replaceMap.put("ç", "c");
            replaceMap.put("Ç", "C");
            replaceMap.put("ğ", "g");
            replaceMap.put("Ğ", "G");
            replaceMap.put("ş", "s");
            replaceMap.put("Ş", "S");
            replaceMap.put("ü", "u");
            replaceMap.put("Ü", "U");
            replaceMap.put("ı", "i");
            replaceMap.put("İ", "I");
            replaceMap.put("ö", "o");
            replaceMap.put("Ö", "O");

            // replaceAll takes regular expressions, but none of these keys has a metacharacter, so
            // they match literally. Every replacement is ASCII, so HashMap iteration order cannot
            // change the result.
            for (Map.Entry entry : replaceMap.entrySet()) {
                str = str.replaceAll((String) entry.getKey(), (String) entry.getValue());
            }

        } catch (Exception e) {
            e.getMessage();
        }

        // On failure, for example a null input, the string is returned unchanged.
        return str;
    }

    private static String capitalizeWords(String str) {
        if (TextUtils.isEmpty(str)) {
            return str;
        }
        char[] arr = str.toCharArray();
        boolean capitalizeNext = true;

        StringBuilder phrase = new StringBuilder();
        // Only whitespace re-arms capitalisation, and the next letter after it is uppercased even
        // past other characters. So "hello (world 1st" becomes "Hello (World 1St". Other letters
        // keep their case.
        for (char c : arr) {
            if (capitalizeNext && Character.isLetter(c)) {
                phrase.append(Character.toUpperCase(c));
                capitalizeNext = false;
                continue;
            } else if (Character.isWhitespace(c)) {
                capitalizeNext = true;
            }
            phrase.append(c);
        }

        return phrase.toString();
    }

    public static void trackAndRun(Context context, JSONObject  messageJson)
    {
        try {
            String cookie = getJsonString( "","cckie","1",  messageJson);

            String zbid = getJsonString( "","zbid","0",  messageJson);

            String end = getJsonString( "","clcend",sessionId,  messageJson);

            String zid = getJsonString( "","appid","",  messageJson);

            JSONObject runObj=null;

            long time;

            // Take end "30", timeMultiplier 60 and currentTime 1000: the expiry is 2800. When
            // clcend is absent or not numeric, sessionId is parsed instead. A non-numeric
            // sessionId throws, and everything after this point is skipped.
            if(!end.equals("") && end.matches("-?\\d+(\\.\\d+)?")){
                time = currentTime + (timeMultiplier *Long.parseLong(end));
            }else{
                time = currentTime + (timeMultiplier *Long.parseLong(sessionId));
            }

            trackIfEnabled(context, zbid);

            if(!cookie.equals("false") && !cookie.equals("0")){

                // These records use the format "1 expiry" and "zbid expiry". showIfEligible reads
                // "wis_c_"+zbid when rafc is "1", so a stored click hides the widget. prefsEditor
                // must already be initialised.
                prefsEditor.putString("wis_c_"+zbid, "1 "+time);
                prefsEditor.putString("wis_lzbid"+zid, zbid+" "+time);
                prefsEditor.commit();

            }

            WisCommands wisCommands = new WisCommands(currentActivity);
            wisCommands.runFunctions("C", messageJson);

            try {
                // A missing "run" key throws JSONException, which leaves runObj null. A "run"
                // value that is not an object also throws, in getJSONObject.
                if(messageJson.getString("run")!=null){
                    JSONObject run = messageJson.getJSONObject("run");

                    if(messageJson.getString("run").equals("") || messageJson.getString("run").equals(" ")){
                        run=null;
                    }

                    runObj=run;
                }
            }catch(JSONException ex){
                ex.getMessage();
            }


            String function= "";
            String parameter= "";
            String className= "";

            if(runObj!=null){
                function = getJsonString( "","runc_function","",  runObj);

                parameter = getJsonString( "","runc_parameter","",  runObj);

                className= getJsonString( "","runc_class","",  runObj);

                // An empty runc_class falls back to the current activity's local class name.
                if(className.equals("")){
                    className= currentActivity.getLocalClassName();
                }
            }

            try {
                if(!parameter.equals("")){
                    // The key is spelled "click_paramater". Anything reading messageJson has to
                    // use that exact spelling.
                    messageJson.put("click_paramater", parameter);
                }
            }catch(JSONException ex){
                ex.getMessage();
            }

            // This is called even when no function name was found, in which case an empty function
            // string is passed.
            invokeActivityMethod(currentActivity, function, messageJson, className);

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    protected static void processEvent(String eventId, String widgetType, String state, String time, String zbid, String cnt, String callAfter, long newTime, String url, SharedPreferences preferences, Activity context,JSONObject messageJson) {
        try {
            // The lzbid value from the message is what flushPending receives.
            String end = getJsonString( "","lzbid","",  messageJson);

            SharedPreferences.Editor prefsEditor = preferences.edit();
            Integer tempCounter = 0;
            long tempDate = 0;
            long counterDate = 0;
            if (widgetType.equals("i") ) {
                if(state.equals("v")) {

                    // This "wis_l_" record is what a later "d" event checks before sending its
                    // request.
                    prefsEditor.putString("wis_l_" + zbid, time + " " + newTime);

                    prefsEditor.commit();

                    sendRequest(url);

                    flushPending(end, zbid, preferences);

                    String name = context.getLocalClassName();
                    invokeActivityMethod(context, appKey2, messageJson, context.getLocalClassName());

                }
                else if(state.equals("c")) {
                    // The counter is stored as "count lastTime". Take a stored "2 1000" with cnt
                    // "5", timeMultiplier 60 and currentTime 1200: the window ends at 1300, so the
                    // count becomes 3. At currentTime 1400 the window has passed and the count
                    // resets to 0. Either way the stored time moves to currentTime.
                    if(preferences.getString("eventcounter_"+eventId, null) == null){

                        tempCounter = 1;

                        prefsEditor.putString("eventcounter_" + eventId, tempCounter + " " + currentTime);
                        prefsEditor.commit();
                    }else{
                        String counter = preferences.getString("eventcounter_"+ eventId, null);

                        if(counter.contains(" ")){
                            String[] tempCounterValue = preferences.getString("eventcounter_"+ eventId, null).split(" ");

                            if (isNumeric(tempCounterValue[0])) {
                                tempCounter = Integer.valueOf(tempCounterValue[0]);
                            }

                            if (isNumeric(tempCounterValue[1])) {
                                tempDate = Long.parseLong(tempCounterValue[1]);
                            }
                        }

                        // A non-numeric cnt or callAfter throws here. The outer catch then
                        // swallows it, and nothing is tracked or invoked.
                        counterDate = tempDate + (Integer.valueOf(cnt) * timeMultiplier);

                        if (counterDate > currentTime) {
                            tempCounter = tempCounter + 1;

                            prefsEditor.putString("eventcounter_" + eventId, tempCounter + " " + currentTime);
                            prefsEditor.commit();
                        }else{
                            tempCounter = 0;

                            prefsEditor.putString("eventcounter_" + eventId, tempCounter + " " + currentTime);
                            prefsEditor.commit();
                        }

                        // The action fires only when the count exactly equals callAfter. Counts
                        // beyond it do nothing until the window lapses and the counter resets.
                        if (tempCounter.equals(Integer.valueOf(callAfter))) {
                            prefsEditor.putString("wis_l_" + zbid, time + " " + newTime);
                            prefsEditor.commit();

                            sendRequest(url);

                            flushPending(end, zbid, preferences);

                            String name = context.getLocalClassName();
                            invokeActivityMethod(context, appKey2, messageJson, context.getLocalClassName());

                        }
                    }
                }
            }
            else if (widgetType.equals("d")) {

                // The dismiss request is sent only when an impression record exists for this zbid.
                // The dismissed-event method is invoked either way.
                if(preferences.getString("wis_l_"+zbid, null) != null) {
                    prefsEditor.remove("wis_l_"+zbid);

                    prefsEditor.commit();

                    sendRequest(url);
                }

                String name = context.getLocalClassName();
                invokeActivityMethod(context, dismissedEventName, messageJson, context.getLocalClassName());
            }
        } catch (Exception ex) {
            ex.getMessage();
        }

    }

    protected static void showIfEligible(String showRule,String zbid, String value,  Activity context, JSONObject messageJson, SharedPreferences preferences, Bitmap icon) {

        try {

            WisCommands.logDebug(WisManager.preferences, "checking showing criteria ");

            Integer totalUserCount[] = new Integer[1];
            Integer totalVisitcount[] = new Integer[1];
            Integer totalUserVisitCount[] = new Integer[1];

            totalUserCount[0] = 0;
            totalVisitcount[0] = 0;
            totalUserVisitCount[0] = 0;





            SharedPreferences.Editor prefsEditor = preferences.edit();

            String id = getJsonString( "","zid","",  messageJson);

            String rafc = getJsonString( "","rafc","0",  messageJson);
            String rafi = getJsonString( "","rafi","0",  messageJson);
            String rafs = getJsonString( "","rafs","0",  messageJson);
            String rafr = getJsonString( "","rafr","0",  messageJson);

            // Each raf flag set to "1" suppresses display once a matching record exists. "wis_i_"
            // and "wis_s_" are keyed by zid, while "wis_c_" and "wis_r_" are keyed by zbid. These
            // checks read WisManager.preferences, but the counters below read the preferences
            // argument.
            if(rafi.equals("1")) {
                if (WisManager.preferences.getString("wis_i_" + id, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after impression. return.");

                    return;
                }
            }

            if(rafs.equals("1")) {

                if (WisManager.preferences.getString("wis_s_" + id, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after show. return.");
                    return;
                }
            }

            if(rafc.equals("1")) {
                if (WisManager.preferences.getString("wis_c_" + zbid, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after click. return.");
                    return;
                }
            }

            if(rafr.equals("1")) {
                if (WisManager.preferences.getString("wis_r_" + zbid, null) != null) {
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .remove after read. return.");
                    return;
                }
            }



            if(preferences.getString("usercount_"+ zbid, null) != null ) {

                if (isNumeric(preferences.getString("usercount_"+ zbid, null))) {
                    totalUserCount[0] = Integer.valueOf(preferences.getString("usercount_"+ zbid, null));
                }
            }else{
                totalUserCount[0]=0;

            }

            if(preferences.getString("visitcount_"+ zbid, null) != null ) {
                if (isNumeric(preferences.getString("visitcount_"+ zbid, null))) {
                    totalVisitcount[0] = Integer.valueOf(preferences.getString("visitcount_"+ zbid, null));
                }
            }else{
                totalVisitcount[0]=0;
            }


            Integer pageCount =0;
            if(preferences.getString("pagecount_"+ zbid, null) != null )
            {
                if (isNumeric(preferences.getString("pagecount_"+ zbid, null))) {
                    pageCount = Integer.valueOf(preferences.getString("pagecount_"+ zbid, null));
                }

            }

            String visitFlag = "";
            if(preferences.getString("visitflag", null) != null ) {
                visitFlag = preferences.getString("visitflag", null);
            }

            if(preferences.getString("uservisitcount_"+ zbid, null) != null ) {

                if (isNumeric(preferences.getString("uservisitcount_"+ zbid, null))) {
                    totalUserVisitCount[0] = Integer.valueOf(preferences.getString("uservisitcount_"+ zbid, null));
                }

            }else{
                totalUserVisitCount[0]=0;
            }



            String bannerStyle = getJsonString( "", "bsc","", messageJson);

            String delay = getJsonString( "0","stde","0",  messageJson);

            String imageUrl = getJsonString( "","img","", messageJson);

            String timeDelay = "1";

            // The delay in seconds becomes milliseconds, so "5" gives "5000". The regex also
            // accepts decimals like "1.5", and parseLong throws on those, so the outer catch drops
            // the display.
            if(!delay.equals("0") && delay.matches("-?\\d+(\\.\\d+)?")) {
                long test = Long.parseLong(delay) * 1000;
                timeDelay = String.valueOf(test);
            }

            // With "u", "v" and "w" the counter is incremented only after handleImage runs. For
            // example, value "3" with a stored count of 2 shows the widget and stores 3, and the
            // next call stops. A decimal value passes the regex, but parseInt throws on it. An
            // unrecognised showRule shows nothing.
            if(showRule.equals("u")) {

                if(value.matches("-?\\d+(\\.\\d+)?") && totalUserCount[0] < Integer.parseInt(value)) {

                    if(shouldShowOncePerPageview(messageJson)) {

                        handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);

                    }else{
                        return;
                    }

                    totalUserCount[0] = totalUserCount[0] + 1;
                    prefsEditor.putString("usercount_"+zbid, String.valueOf(totalUserCount[0]));
                    prefsEditor.commit();
                }else{
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .per unique visitor show count.return.");
                    return;
                }
            }else if(showRule.equals("v")) {

                if(value.matches("-?\\d+(\\.\\d+)?") && totalVisitcount[0] < Integer.parseInt(value)) {

                    if(shouldShowOncePerPageview(messageJson)) {

                        handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);
                    }else{
                        return;
                    }

                    totalVisitcount[0] = totalVisitcount[0] + 1;
                    prefsEditor.putString("visitcount_"+zbid, String.valueOf(totalVisitcount[0]));
                    prefsEditor.commit();
                }else{
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .per visit show count.return.");
                    return;
                }
            }
            else if(showRule.equals("p")) {

                handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);
            }
            else if(showRule.equals("w")) {

                if(value.matches("-?\\d+(\\.\\d+)?") && totalUserVisitCount[0] < Integer.parseInt(value) && visitFlag.equals("true")) {
                    if(shouldShowOncePerPageview(messageJson)) {

                        handleImage(imageUrl, bannerStyle, timeDelay, messageJson, context, icon);

                    }else{
                        return;
                    }

                    totalUserVisitCount[0] = totalUserVisitCount[0] + 1;
                    prefsEditor.putString("uservisitcount_"+zbid, String.valueOf(totalUserVisitCount[0]));
                    // Clearing visitflag limits rule "w" to one display until the flag is set back
                    // to "true".
                    prefsEditor.putString("visitflag", "false");
                    prefsEditor.commit();
                }else{
                    WisCommands.logDebug(WisManager.preferences, "checking showing criteria .per unique visitor(1 per visit) show count.return.");
                    return;
                }
            }

        } catch (Exception ex) {
            ex.getMessage();
        }
    }

    // Banner web layer display, click tracking, event recording, request sending and the show-once check.
    protected static void sendRequest(String url) {
        try {
            Request<String> stringRequest = new StringRequest(0, url,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            String r = (String) response;
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                }
            });
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(pendingCount, 1, 1f));
            stringRequest.setTag("Mivetra");
            requestQueue.add(stringRequest);
            WisCommands.logDebug(preferences, "send request : " + url);

        } catch (Exception exception) {
            exception.getMessage();
            Log.v("mivetra_log","sendRequest error : "+exception.getMessage());
        }
    }

    protected static void recordEvent(String timeKey, String actionKey, String eventKey, String viewLabel, String eventLabel,
                                      String requiredCount, String requiredTimeS, long ts, SharedPreferences preferences, String postData) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            Integer[] viewCount = new Integer[]{0};
            long[] lastTStamp = new long[]{0};
            long[] endTime = new long[]{0};

            if (actionKey.equals("i")) {
                if (eventKey.equals("v")) { // ON VIEW TRACK
                    editor.putString("wis_l_" + eventLabel, viewLabel + " " + ts);
                    sendRequest(postData);
                    editor.commit();
                }
                else if (eventKey.equals("c")) { // RECORD FOR AN IMPRESSION WITH A COUNTER AND TIME FRAME. SAVES UNTIL TARGET COUNT REACHED. SEND WHEN DONE
                    if (preferences.getString("eventcounter_" + timeKey, null) == null) {
                        viewCount[0] = 1;
                        editor.putString("eventcounter_" + timeKey, viewCount[0] + " " + WisManager.currentTime);
                        editor.commit();
                    }
                    else {
                        if(preferences.getString("eventcounter_" + timeKey, null).contains(" ")){
                            String sr[] = preferences.getString("eventcounter_" + timeKey, null).split(" ");
                            if(isNumeric(sr[0])){ viewCount[0] = Integer.valueOf(sr[0]); }
                            if(isNumeric(sr[1])){
                                String lstMn = sr[1];
                                lastTStamp[0] = Long.parseLong(lstMn);
                            }
                        }

                        // set required end time .
                        // if end time > now_time increase counter. else reset counter to 0
                        endTime[0] = (long) (lastTStamp[0] + (WisManager.timeMultiplier * Integer.valueOf(requiredTimeS)));

                        if( endTime[0] > WisManager.currentTime ){
                            int vc = viewCount[0];
                            vc = vc + 1;
                            viewCount[0] = vc;
                            editor.putString("eventcounter_" + timeKey, vc + " " + WisManager.currentTime);
                            editor.commit();
                        }
                        else{
                            viewCount[0] = 0;
                            editor.putString("eventcounter_" + timeKey, viewCount[0] + " " + WisManager.currentTime);
                            editor.commit();
                        }

                        // is required count reached. then send
                        if( viewCount[0].equals(Integer.valueOf(requiredCount) )){
                            editor.putString("wis_l_" + eventLabel, viewLabel + " " + ts);
                            sendRequest(postData);
                            editor.commit();
                        }
                    }
                }
            }
            else if (actionKey.equals("d")) {
                if( preferences.getString("wis_l_" + eventLabel, null) != null ) {
                    editor.remove("wis_l_" + eventLabel);
                    editor.commit();
                    sendRequest(postData);
                }
            }
        } catch (Exception e) {
            e.getMessage();
        }
    }


    protected static void showWebBanner(Activity activity, JSONObject bannerObj, SharedPreferences.Editor editor, View view) {
        try {

            JSONObject runObject = new JSONObject();
            String bannerId = WisManager.sessionId;
            String bannerColor = getJsonString("", "bc", "", bannerObj);

            // loading indicator
            int progressSize = scaleForDisplay(40, activity);
            RelativeLayout.LayoutParams progress_param = new RelativeLayout.LayoutParams(progressSize + 5, progressSize + 5);
            progress_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
            progress_param.addRule(RelativeLayout.CENTER_VERTICAL);
            View webLayout = activity.getLayoutInflater().inflate(R.layout.wis_webview_layer, null);
            ProgressBar progressBar = (ProgressBar) webLayout.findViewById(R.id.wisprogressbar);
            progressBar.setLayoutParams(progress_param);

            WebViewClient viewClient = new WebViewClient() {

                @SuppressWarnings("deprecation")
                @Override
                public boolean shouldOverrideUrlLoading(WebView webview_, String bannerWebUrl) {

                    Intent mi = new Intent();

                    if( bannerWebUrl == null || bannerWebUrl.equals("") ){
                        // nothing to open
                    }
                    else if ( bannerWebUrl.startsWith("http") ) {
                        webview_.loadUrl(bannerWebUrl);
                    }
                    else if ( bannerWebUrl.startsWith("app-settings://") ) {
                        mi = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        mi.addCategory(Intent.CATEGORY_DEFAULT);
                        mi.setData(Uri.parse("package:" + activity.getPackageName()));
                    }
                    else {

                        try {
                            mi = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerWebUrl));
                            activity.startActivity(mi);
                        }catch(Exception ex){
                            String err = ex.getMessage();
                        }

                    }

                    try {
                        if (activity.findViewById(R.id.wispop) != null) {
                            View v2 = activity.findViewById(R.id.wispop);
                            ((ViewGroup) v2.getParent()).removeView(v2);
                            WisCommands.logDebug(preferences,"popup banner removed from parent");
                        }
                    } catch (Exception e) {
                        WisCommands.logDebug(preferences,"popup banner not found");
                    }

                    try {
                        if (activity.findViewById(R.id.wisweblayer) != null) {
                            View v2 = activity.findViewById(R.id.wisweblayer);
                            ((ViewGroup) v2.getParent()).removeView(v2);
                            WisCommands.logDebug(preferences,"webview banner removed from parent");
                        }
                    } catch (Exception e) {
                        WisCommands.logDebug(preferences,"webview banner not found");
                    }


                    if (!bannerWebUrl.startsWith("http")) {
                        activity.startActivity(mi);
                    }


                    return true;

                }


                @Override
                public void onPageFinished(WebView webView, String u) {
                    super.onPageFinished(webView, u);
                    progressBar.setVisibility(View.GONE);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    progressBar.setVisibility(View.VISIBLE);
                }


                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                    Intent invoke_url = new Intent();

                    if (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://")) {
                        view.loadUrl(request.getUrl().toString());

                    }
                    else if ( request.getUrl().toString().startsWith("app-settings://") ) {
                        final int Version = Build.VERSION.SDK_INT;
                        invoke_url.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        if (Version < 26) {
                            invoke_url.putExtra("app_package", activity.getPackageName());
                            invoke_url.putExtra("app_uid", activity.getApplicationInfo().uid);
                        } else {
                            invoke_url.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        }
                    }
                    else {
                        invoke_url.setAction(Intent.ACTION_VIEW);
                        invoke_url.setData(request.getUrl());
                    }

                    try {
                        if (activity.findViewById(R.id.wispop) != null) {
                            View v2 = activity.findViewById(R.id.wispop);
                            ((ViewGroup) v2.getParent()).removeView(v2);
                            WisCommands.logDebug(preferences,"popup banner removed from parent");
                        }
                    } catch (Exception e) {
                        WisCommands.logDebug(preferences,"popup banner not found");
                    }

                    try {
                        if (activity.findViewById(R.id.wisweblayer) != null) {
                            View v2 = activity.findViewById(R.id.wisweblayer);
                            ((ViewGroup) v2.getParent()).removeView(v2);
                            WisCommands.logDebug(preferences,"webview banner removed from parent");
                        }
                    } catch (Exception e) {
                        WisCommands.logDebug(preferences,"webview banner not found");
                    }


                    if (!request.getUrl().toString().startsWith("http")) {
                        activity.startActivity(invoke_url);
                    }

                    return true;
                }
            };

            final String[] runFunction = {""};
            String runParameter = "";
            String runClass = "";

            new WisCommands(activity).runFunctions("C", bannerObj);

            try {
                if (bannerObj.getString("run") != null) {
                    runObject = bannerObj.getJSONObject("run");
                    if( bannerObj.getString("run").equals("") || bannerObj.getString("run").equals(" ") ){
                        runObject = null;
                    }
                }
                else {
                    runObject = null;
                }
            }
            catch (JSONException e) {
                runObject = null;
            }

            if (runObject != null) {
                runFunction[0] = getJsonString("", "runc_function", "", runObject);
                runParameter = getJsonString("", "runc_parameter", "", runObject);
                runClass = getJsonString("", "runc_class", "", runObject);
                if (runClass.equals("")) {
                    runClass = activity.getLocalClassName();
                }
            }



            try {
                if (!runParameter.equals("")) {
                    bannerObj.put("click_paramater", runParameter);
                }
            } catch (JSONException e) {
                e.getMessage();
            }




            invokeActivityMethod(activity, runFunction[0], bannerObj, runClass);


            String _cName = activity.getLocalClassName();
            invokeActivityMethod(activity, WisManager.bannerWidth, bannerObj, activity.getLocalClassName());


            String bannerCookie = getJsonString("1", "cckie", "1", bannerObj);
            String bannerUrl = getJsonString("", "u", "", bannerObj);
            String bannerTarget = getJsonString("", "u_target", "", bannerObj);
            String bannerUrlRaw = getJsonString("", "u_raw", "", bannerObj);
            String bannerAppUrl = getJsonString("", "uapp", "", bannerObj);
            String bannerPlacementId = getJsonString("0", "zbid", "0", bannerObj);
            String bannerOfferId = getJsonString(bannerId, "clcend", WisManager.sessionId, bannerObj);
            String bannerOfferIdCookie = getJsonString("0", "icend", WisManager.cstTimeoutInt, bannerObj);
            String bannerClickFilter = getJsonString("1", "clickid", "1", bannerObj);
            String bannerId1 = getJsonString("0", "cend", WisManager.sessionId, bannerObj);
            String bannerId2 = getJsonString("", "appid", "", bannerObj);
            String bannerId3 = getJsonString("", "c1", "", bannerObj);
            String bannerCloseOnClick = getJsonString("0", "ccc", "0", bannerObj);
            String bannerCloseBtnColor = getJsonString(bannerColor, "cBtnClr", "#fff", bannerObj);
            String bannerTopMargin = getJsonString("", "mrgTop2", "1", bannerObj);

            if( WisManager.extraParams != null && WisManager.extraParams.get("_status_bar") != null ){
                bannerTopMargin = WisManager.extraParams.get("_status_bar");
            }

            // stored preference takes priority
            if (WisManager.preferences != null && WisManager.preferences.getString("_status_bar",null) != null) {
                bannerTopMargin = WisManager.preferences.getString("_status_bar",null);
            }





            // CLICK COOKIE EXPIRY
            long displayTime;
            if (!bannerOfferId.equals("") && bannerOfferId.matches("-?\\d+(\\.\\d+)?")) {
                displayTime = (WisManager.currentTime) + ((long) Long.parseLong(bannerOfferId) * WisManager.timeMultiplier);
            }
            else {
                displayTime = (WisManager.currentTime) + ((long) Long.parseLong(WisManager.sessionId) * WisManager.timeMultiplier);
            }

            if (!bannerCookie.equals("false") && !bannerCookie.equals("0")) {
                editor.putString("wis_c_" + bannerPlacementId, "1 " + displayTime);
                editor.putString("wis_lzbid" + bannerId2, bannerPlacementId + " " + displayTime);
                editor.commit();
            }

            trackIfEnabled(activity,bannerPlacementId);
            trackBulkView(bannerObj);
            createCustomEvent("wis_click_" + bannerPlacementId + "_" + bannerClickFilter);




            if (!bannerAppUrl.equals("")) {

                if (bannerAppUrl.startsWith("//")){
                    bannerAppUrl = "https:" + bannerAppUrl;
                }

                if ( (bannerAppUrl.startsWith("http") || bannerAppUrl.startsWith("//")) && !bannerTarget.equals("1") ) // WEB LAYER
                {

                    WebView webview = (WebView) webLayout.findViewById(R.id.wiswebview);
                    Button closeButton = (Button) webLayout.findViewById(R.id.wisweb_close);


                    Integer closeButtonSize = scaleForDisplay(20,activity);
                    RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(closeButtonSize+5,closeButtonSize+5);
                    closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    closeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                    if(closeButton != null) {
                        closeButton.setLayoutParams(closeLayoutParams);
                        closeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, closeButtonSize);
                    }



                    try {
                        Drawable wrappedDrawable = DrawableCompat.wrap(VectorDrawableCompat.create(activity.getResources(),R.drawable.wis_mivetra,null));
                        wrappedDrawable.setTint(Color.parseColor(bannerCloseBtnColor));
                        wrappedDrawable.setTintMode(PorterDuff.Mode.SRC_IN);
                        closeButton.setBackground(wrappedDrawable);
                    }
                    catch(Exception e){
                        String err = e.getMessage();
                    }


                    webview.getSettings();


                    // link taps open outside the web layer and close the banners
                    webLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            WebView webview = (WebView) v;
                            WebView.HitTestResult hr = webview.getHitTestResult();



                            if(hr.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                Intent mi = new Intent(Intent.ACTION_VIEW, Uri.parse(hr.getExtra()));

                                if(hr.getExtra().startsWith("app-settings://") ){
                                    final int Version = Build.VERSION.SDK_INT;
                                    mi = new Intent();
                                    mi.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    if (Version < 26) {
                                        mi.putExtra("app_package", activity.getPackageName());
                                        mi.putExtra("app_uid", activity.getApplicationInfo().uid);
                                    } else {
                                        mi.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                    }
                                }

                                try {
                                    if (activity.findViewById(R.id.wispop) != null) {
                                        View v2 = activity.findViewById(R.id.wispop);
                                        ((ViewGroup) v2.getParent()).removeView(v2);
                                        WisCommands.logDebug(preferences,"popup banner removed from parent");
                                    }
                                } catch (Exception e) {
                                    WisCommands.logDebug(preferences,"popup banner not found");
                                }

                                try {
                                    if (activity.findViewById(R.id.wisweblayer) != null) {
                                        View v2 = activity.findViewById(R.id.wisweblayer);
                                        ((ViewGroup) v2.getParent()).removeView(v2);
                                        WisCommands.logDebug(preferences,"webview banner removed from parent");
                                    }
                                } catch (Exception e) {
                                    WisCommands.logDebug(preferences,"webview banner not found");
                                }


                                activity.startActivity(mi);
                                return false;
                            }
                            return false;
                        }
                    });

                    webview.setWebViewClient(viewClient);

                    FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

                    if(bannerTopMargin.equals("1")){
                        webLayout.setPadding(0,getStatusBarHeight(activity),0,0);
                    }
                    else {
                        webLayout.setPadding(0,0,0,0);
                    }

                    activity.addContentView(webLayout,params2);

                    URL domainURL;
                    domainURL = new URL(bannerAppUrl);
                    String host = domainURL.getHost();

                    webview.loadUrl(bannerAppUrl);

                    String activityFullName = activity.getClass().getName();

                    if (closeButton != null) {
                        closeButton.setOnClickListener((new View.OnClickListener() {
                            public void onClick(View v) {
                                ((ViewGroup) webLayout.getParent()).removeView(webLayout);
                            }
                        }));
                    }
                }
                else { //ACTION URL
                    Intent mi = new Intent();

                    if ( bannerAppUrl.startsWith("app-settings://") ) {
                        final int Version = Build.VERSION.SDK_INT;
                        mi.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                        if (Version < 26) {
                            mi.putExtra("app_package", activity.getPackageName());
                            mi.putExtra("app_uid", activity.getApplicationInfo().uid);
                        } else {
                            mi.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                        }
                    }
                    else {
                        mi = new Intent(Intent.ACTION_VIEW, Uri.parse(bannerAppUrl));
                    }


                    if(bannerCloseOnClick.equals("1") && view.isShown() ) {

                        try {
                            if (activity.findViewById(R.id.wispop) != null) {
                                View v2 = activity.findViewById(R.id.wispop);
                                ((ViewGroup) v2.getParent()).removeView(v2);
                                WisCommands.logDebug(preferences,"popup banner removed from parent");
                            }
                        } catch (Exception e) {
                            WisCommands.logDebug(preferences,"popup banner not found");
                        }

                        try {
                            if (activity.findViewById(R.id.wisweblayer) != null) {
                                View v2 = activity.findViewById(R.id.wisweblayer);
                                ((ViewGroup) v2.getParent()).removeView(v2);
                                WisCommands.logDebug(preferences,"webview banner removed from parent");
                            }
                        } catch (Exception e) {
                            WisCommands.logDebug(preferences,"webview banner not found");
                        }
                    }

                    activity.startActivity(mi);
                }
            }
            else {
                try {
                    if (activity.findViewById(R.id.wispop) != null) {
                        View v2 = activity.findViewById(R.id.wispop);
                        ((ViewGroup) v2.getParent()).removeView(v2);
                        WisCommands.logDebug(preferences,"popup banner removed from parent");
                    }
                } catch (Exception e) {
                    WisCommands.logDebug(preferences,"popup banner not found");
                }

                try {
                    if (activity.findViewById(R.id.wisweblayer) != null) {
                        View v2 = activity.findViewById(R.id.wisweblayer);
                        ((ViewGroup) v2.getParent()).removeView(v2);
                        WisCommands.logDebug(preferences,"webview banner removed from parent");
                    }
                } catch (Exception e) {
                    WisCommands.logDebug(preferences,"webview banner not found");
                }
            }

            try {
                if (activity.findViewById(R.id.wispop) != null) {
                    View v2 = activity.findViewById(R.id.wispop);
                    ((ViewGroup) v2.getParent()).removeView(v2);
                    WisCommands.logDebug(preferences,"popup banner removed from parent");
                }
            } catch (Exception e) {
                WisCommands.logDebug(preferences,"popup banner not found");
            }

            try {
                if (activity.findViewById(R.id.wisweblayer) != null) {
                    View v2 = activity.findViewById(R.id.wisweblayer);
                    ((ViewGroup) v2.getParent()).removeView(v2);
                    WisCommands.logDebug(preferences,"webview banner removed from parent");
                }
            } catch (Exception e) {
                WisCommands.logDebug(preferences,"webview banner not found");
            }

        }
        catch (Exception e) {
            e.getMessage();
        }

    }


    public static boolean shouldShowOncePerPageview(JSONObject banner_obj){

        try {
            //ONCE PER_PAGEVIEW

            String bannerOncePerPageview = getJsonString("", "soo", "0", banner_obj) ;
            String bannerGroup = getJsonString("", "gn", "", banner_obj);

            if( bannerOncePerPageview.equals("1") && lastError.equals(bannerGroup) ){
                WisCommands.logDebug(preferences, "show once per pageview. group name : " + bannerGroup + " .return.");
                return false;
            }else{
                lastError = bannerGroup;
                return true;
            }
        }
        catch(Exception e){
            e.getMessage();
        }

        return true;
    }


    private static void layoutCloseButton(Button button, String bannerTop, String bannerBottom, String bannerRight, String bannerLeft,
                                          int closeButtonWidth, int closeButtonMargin, String convasWidth, String convasHeight) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) button.getLayoutParams();
            int topValue = 0, rightCloseX = 0 , leftCloseX = 0;

            /*****************************************/
            /************CLOSE TOP CALCULATE**********/
            /***************************************/
            if (!bannerTop.equals("0") && bannerTop.matches("-?\\d+(\\.\\d+)?")) {
                topValue = Integer.parseInt(bannerTop);
                topValue = scaleForDisplay(topValue,WisManager.currentActivity);
                if (topValue < 0) {
                    topValue = 0;
                }
            }
            else if( !bannerBottom.equals("0") && bannerBottom.matches("-?\\d+(\\.\\d+)?")){
                topValue = Integer.parseInt(bannerBottom);
                topValue = scaleForDisplay(topValue,WisManager.currentActivity);
                topValue = Integer.parseInt(convasHeight) - topValue -  closeButtonMargin;
            }


            /*****************************************/
            /************CLOSE RIGHT CALCULATE**********/
            /***************************************/
            if (!bannerRight.equals("0") && bannerRight.matches("-?\\d+(\\.\\d+)?")) {
                int rightOffset = Integer.parseInt(bannerRight);
                rightOffset = scaleForDisplay(rightOffset,WisManager.currentActivity);

                if (rightOffset < 0 ) {
                    rightCloseX = Integer.parseInt(convasWidth) ;
                }
                else{
                    rightCloseX = Integer.parseInt(convasWidth)  ;
                }

                rightCloseX = rightCloseX - rightOffset;
                leftCloseX = rightCloseX - closeButtonWidth;
            }
            else if( !bannerLeft.equals("0") && bannerLeft.matches("-?\\d+(\\.\\d+)?")){
                leftCloseX = Integer.parseInt(bannerLeft);
                leftCloseX = scaleForDisplay(leftCloseX,WisManager.currentActivity);
                if( leftCloseX < 0 ){
                    leftCloseX = 0;
                }
            }
            else{
                leftCloseX = Integer.parseInt(convasWidth);
                leftCloseX = leftCloseX - closeButtonWidth;
            }



            if ( !bannerTop.equals("0") ||
                    !bannerRight.equals("0") ||
                    !bannerLeft.equals("0") ||
                    !bannerBottom.equals("0")  ){

                layoutParams.setMargins(leftCloseX, topValue, 0, 0);
            }
            else if ( bannerTop.equals("0") &&
                    bannerRight.equals("0") &&
                    bannerLeft.equals("0") &&
                    bannerBottom.equals("0")  ){
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParams.setMargins(0, 15, 15, 0);
            }

            button.setLayoutParams(layoutParams);

        }
        catch (Exception e) {
            e.getMessage();
        }
    }

    protected static void putTimestampedValue(String prefixKey, String idPart, String valueString, Long timeIncrement, SharedPreferences.Editor editor)
    {
        try
        {
            editor.putString(prefixKey + idPart, valueString + " " + (timeIncrement));
            editor.commit();
        }
        catch (Exception e)
        {
            e.getMessage();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void applyButtonFont(Button button, int fontId, Activity activity) {
        try {
            Typeface font = activity.getResources().getFont(fontId);
            button.setTypeface(font);
        } catch (Exception e) {
            e.getMessage();
        }
    }

	
	protected static void handleCookies (final Activity activity, String type, JSONObject json, Bitmap image)
	{
        try
        {
            WisCommands.logDebug(preferences,"cookies called.");
            JSONObject webParameter = new JSONObject();
            JSONObject runStatementParameter = null;
            String runFunc = "";
            String runClass = "";
            String runParam = "";
            String impressionWisCmmMsgId = "";
			String clickId = "";


            //run statement parametresi null gelirse hata alınıyor yeniden oluyor
            try
            {
                if(json.getJSONObject("run")!=null) {
                    runStatementParameter = json.getJSONObject("run");
                }
            }
            catch (JSONException e)
            {
            }

            //run_if
            WisCommands commands = new WisCommands(activity);
            commands.runFunctions("I", json);

            if (runStatementParameter !=null){
                runFunc = getJsonString("","run_function","",runStatementParameter);
                runParam = getJsonString("","run_parameter","", runStatementParameter);
                runClass = getJsonString("","run_class","", runStatementParameter);

                if (runClass.equals("")) {
                    runClass = activity.getLocalClassName();
                }
                try
                {
                    if (!runParam.equals(""))
                    {
                        json.put("run_paramater", runParam);
                    }
                }
                catch (JSONException e)
                {
                    e.getMessage();
                }
            }
            invokeActivityMethod(activity,runFunc,json,runClass);

			String triggeredDelay = getJsonString("", "clsde", "0", json);
			String cookieEnabled = getJsonString("0", "sckie", "0", json);
			String impressionTimeoutValue = getJsonString("1", "ickie", "1", json);
			String specialTimeoutValue = getJsonString("0", "ccend", "0", json);
			String zdriTimeout = getJsonString("", "rcend", "0", json);
			String impressionTimeout = getJsonString("60", "icend", cstTimeoutInt, json);
			String clickTimeout = getJsonString("1440", "clcend", sessionId, json);
			clickId = getJsonString("1", "clickid", "1", json);
			String bannerId = getJsonString("0", "zbid", "0", json);
			String cookieTimeout = getJsonString("0", "cend", sessionId, json);
			String zoneId = getJsonString("0", "zid", "0", json);
			String storeSessionCookie = getJsonString("0", "stc", "0", json);
			String refererInfo = getJsonString("0", "cws", "0", json);
			String googleCookieEnabled = getJsonString("", "rckie", "0", json);
			String impressionWisCmmMsgTiming = getJsonString("0", "iwiscmmtyp", "0", json);
			String impressionWisCmmMsgDelay = getJsonString("0", "iwiscmmdelay", "0", json);
			impressionWisCmmMsgId = getJsonString("0", "iwiscmmid", "0", json);
			String zwicmmtyp = getJsonString("0", "vwiscmmtyp", "0", json);
			String zwicmmdelay = getJsonString("0", "vwiscmmdelay", "0", json);
			String zwicmmid = getJsonString("0", "vwiscmmid", "0", json);
			String gdpr_string = getJsonString("", "di", "", json);
			String at = getJsonString("", "at", "", json);
			String slc = getJsonString("", "slc", "", json);
			String bulkView = getJsonString("", "bvw", "0", json);
			String spId = getJsonString("", "spid", "0", json);
			String cliTokens = getJsonString("", "bc", "", json);

			DisplayMetrics displayMetrics = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			Map<String, String> reportUrlTemp;
			reportUrlTemp = new HashMap();
			reportUrlTemp.put("di", gdpr_string);
			reportUrlTemp.put("at", at);
			reportUrlTemp.put("zbid", bannerId);
			reportUrlTemp.put("r", currentTime.toString());

			if ((isNumeric(bulkView) && Integer.parseInt(bulkView)!=0)||   (!isNumeric(bulkView) && !bulkView.equals("0")))
			{
				reportUrlTemp.put("wiscfrom", "bulkview");
			}

			if (isNumeric(spId) && Integer.parseInt(spId)>0){
				reportUrlTemp.put("spid", spId);
			}

			if (refererInfo.equals("1"))
			{
				reportUrlTemp.put("a", "w");

				if (isNumeric(zwicmmtyp) && Integer.parseInt(zwicmmtyp) > 0)
				{
					reportUrlTemp.put("wiscmmtyp", zwicmmtyp);
				}
				else if (isNumeric(impressionWisCmmMsgTiming) && Integer.parseInt(impressionWisCmmMsgTiming) > 0)
				{
					reportUrlTemp.put("wiscmmtyp", impressionWisCmmMsgTiming);
				}

				if (isNumeric(zwicmmid) && Integer.parseInt(zwicmmid) > 0)
				{
					reportUrlTemp.put("wiscmmid", zwicmmid);
				}
				else if (isNumeric(impressionWisCmmMsgId) && Integer.parseInt(impressionWisCmmMsgId) > 0)
				{
					reportUrlTemp.put("wiscmmid", impressionWisCmmMsgId);
				}

				if (reportUrlTemp.get("wiscmmtyp")!=null || reportUrlTemp.get("wiscmmid")!=null)
				{
					reportUrlTemp.put("wiscmmdelay", zwicmmdelay);
				}
				else if (reportUrlTemp.get("wiscmmtyp")!=null || reportUrlTemp.get("wiscmmid")!=null)
				{
					reportUrlTemp.put("wiscmmdelay", impressionWisCmmMsgDelay);
				}

				String reportUrl = buildRequestUrl("track", reportUrlTemp, activity);

				// on "aich" calls, tracking only goes on when the slc view check passes
				if (!type.equals("aich") || hasViewContaining(activity, slc))
				{
					if (!reportUrl.equals(""))
					{
						sendRequest(reportUrl);
					}

					invokeActivityMethod(activity,campaignId,json,activity.getLocalClassName());
					invokeActivityMethod(activity,onViewAction,json,activity.getLocalClassName());
				}

			}
			else if (refererInfo.equals("0")){
				reportUrlTemp.put("a", "v");
				reportUrlTemp.put("wiscmmdelay", zwicmmdelay);
				if (isNumeric(zwicmmtyp) && Integer.parseInt(zwicmmtyp) > 0)
				{
					reportUrlTemp.put("wiscmmtyp", zwicmmtyp);
				}

				if (isNumeric(zwicmmid) && Integer.parseInt(zwicmmid) > 0)
				{
					reportUrlTemp.put("wiscmmid", zwicmmid);
				}

				String reportUrl = buildRequestUrl("track", reportUrlTemp, activity);

				// on "aich" calls, tracking only goes on when the slc view check passes
				if (!type.equals("aich") || hasViewContaining(activity, slc))
				{
					if (!reportUrl.equals(""))
					{
						sendRequest(reportUrl);
					}
					invokeActivityMethod(activity,onViewAction,json,activity.getLocalClassName());
				}

			}

			long temporaryExpiryValue = 0;
			if (specialTimeoutValue != null && !specialTimeoutValue.equals("0")) {
				if (specialTimeoutValue.matches("-?\\d+(\\.\\d+)?"))
					temporaryExpiryValue = currentTime + (Long.parseLong(specialTimeoutValue) * timeMultiplier);
			} else if (isNumeric(cookieTimeout) && isNumeric(sessionId)) {
				temporaryExpiryValue = currentTime + (Long.parseLong(cookieTimeout) * timeMultiplier) + (Long.parseLong(sessionId) * timeMultiplier);
			}

			if (storeSessionCookie.equals("1") || cookieEnabled.equals("1") || cookieEnabled.equals("true") || cookieEnabled.equals(String.valueOf(1)))
				putTimestampedValue("wis_s_", zoneId, bannerId, temporaryExpiryValue, prefsEditor);

			if (googleCookieEnabled.equals("1")) {
				if (zdriTimeout != null && (!zdriTimeout.equals("0") && zdriTimeout.matches("-?\\d+(\\.\\d+)?"))) {
					temporaryExpiryValue = currentTime + (Long.parseLong(zdriTimeout) * timeMultiplier);
					putTimestampedValue("wis_r_", bannerId, "1", temporaryExpiryValue, prefsEditor);
				}else
					putTimestampedValue("wis_r_", bannerId, "1", temporaryExpiryValue, prefsEditor);
			}

			long temporaryExpiryVal = 0;
			if (impressionTimeout != null && !impressionTimeout.equals("0")) {
				if (impressionTimeout.matches("-?\\d+(\\.\\d+)?"))
					temporaryExpiryVal = currentTime + (Long.parseLong(impressionTimeout) * timeMultiplier);
			} else if (isNumeric(cstTimeoutInt)) {
				temporaryExpiryVal = currentTime + (Long.parseLong(cstTimeoutInt) * timeMultiplier);
			}

			long clickDelayValue = 1440;

			long temporaryExpiryValue_2 = 0;

			if (isNumeric(cookieTimeout)) {
				if (isNumeric(impressionTimeout) && isNumeric(clickTimeout)) {
					int clickIntValue = Math.max(Integer.parseInt(impressionTimeout), Integer.parseInt(clickTimeout));
					temporaryExpiryValue_2 = (currentTime + (clickIntValue * timeMultiplier)) + (Long.parseLong(cookieTimeout) * timeMultiplier);
				} else
					temporaryExpiryValue_2 = (currentTime + (clickDelayValue * timeMultiplier)) + (Long.parseLong(cookieTimeout) * timeMultiplier);
			} else {
				if (!isNumeric(impressionTimeout) || !isNumeric(clickTimeout)) {
					temporaryExpiryValue_2 = currentTime + (clickDelayValue * timeMultiplier);
				} else {
					int clickIntValue = Math.max(Integer.parseInt(impressionTimeout), Integer.parseInt(clickTimeout));
					temporaryExpiryValue_2 = currentTime + (clickIntValue * timeMultiplier);
				}
			}

			if (impressionTimeoutValue.equals("false") || impressionTimeoutValue.equals("0")) {
				//do nothing
			} else {
				putTimestampedValue("wis_i_", zoneId, bannerId, temporaryExpiryVal, prefsEditor);
				if (hasSentFlag(bannerId, clickId, "I", preferences) || hasSentFlag(bannerId, clickId, "V", preferences)) {
					//do nothing
				} else {
					recordZEntry(bannerId, clickId, temporaryExpiryValue_2, "I,V", preferences);
				}
			}

			createCustomEvent("wis_impression_" + bannerId);

			showBanner(activity, type, json, image);

			if (isNumeric(triggeredDelay)) {
				triggeredDelay = String.valueOf(Long.parseLong(triggeredDelay) * 1000);
			}

			if (!triggeredDelay.equals("0") && triggeredDelay.matches("-?\\d+(\\.\\d+)?")) {
				popupTimer = new Timer();
				popupTimer.schedule(new TimerTask() {
					@Override
					public void run() {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									if (activity.findViewById(R.id.wispop) != null) {
										View findViewById = activity.findViewById(R.id.wispop);
										ViewGroup viewGroup = (ViewGroup) findViewById.getParent();
										viewGroup.removeView(findViewById);
										WisCommands.logDebug(preferences,"popup banner removed from parent");
									}
								} catch (Exception e) {
									WisCommands.logDebug(preferences,"popup banner not found");
								}

								try {
									if (activity.findViewById(R.id.wisweblayer) != null) {
										View findViewById = activity.findViewById(R.id.wisweblayer);
										ViewGroup viewGroup = (ViewGroup) findViewById.getParent();
										viewGroup.removeView(findViewById);
										WisCommands.logDebug(preferences,"webview banner removed from parent");
									}
								} catch (Exception e) {
									WisCommands.logDebug(preferences,"webview banner not found");
								}

								viewCount++;
							}
						});
					}
				}, Long.parseLong(triggeredDelay));
			}
		}
		catch (Exception e)
		{
			WisCommands.logDebug(preferences,"cookies failed. error : " + e.getMessage());
			e.getMessage();
		}
	}
	private static void clearCustomEventPrefs()
	{
		try
		{
			if (WisManager.preferences != null) {
				WisCommands.logDebug(preferences,"clean up custom events.");
				for (Map.Entry<String, ?> entry : WisManager.preferences.getAll().entrySet()) {

					if(entry.getKey().startsWith("wiso.custom.events_"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
					else if(entry.getKey().startsWith("add_lbl"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
					else if(entry.getKey().startsWith("add_act"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
					else if(entry.getKey().startsWith("ui_sb"))
					{
						WisManager.preferences.edit().remove(entry.getKey()).commit();
					}
				}
			}
		}
		catch (Exception e) {
			e.getMessage();
			 if (WisManager.preferences != null)
			 		WisCommands.logDebug(preferences,"clean up custom events failed.");
		}
	}

    protected static void showBanner(final Activity activity,
                                     final String payload,
                                     final JSONObject bannerConfig,
                                     Bitmap iconBitmap) {

        try {
            final Dialog bannerDialog = new Dialog(activity);
            bannerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            WisCommands.logDebug(preferences, "create banner called.");
            int okbtnTxtSize = 0;

            final String bc = getJsonString("", "bc", "", bannerConfig);
            final String bl = getJsonString("0", "ccc", "0", bannerConfig);
            String _webUrl = getJsonString("", "c10", "", bannerConfig);
            String _bgColor = getJsonString("#6666FF", "bgc", "#6666FF", bannerConfig);
            String _caption = getJsonString("Caption Text", "cap", "", bannerConfig);
            String _subcap = getJsonString("Sub Text", "sub", "", bannerConfig);
            String _btnTxt = getJsonString("Button Text", "btx", "", bannerConfig);
            String _xBtnTxt = getJsonString("Cancel Button Text", "xtx", "", bannerConfig);
            String _btnWidth;
            String _btnHeight;
            if (iconBitmap != null) {
                _btnWidth = getJsonString("600px", "w", String.valueOf(iconBitmap.getWidth()), bannerConfig);
                _btnHeight = getJsonString("600px", "h", String.valueOf(iconBitmap.getHeight()), bannerConfig);
            } else {
                _btnWidth = getJsonString("600px", "w", "600px", bannerConfig);
                _btnHeight = getJsonString("600px", "h", "600px", bannerConfig);
            }

            String _capTxtColor = getJsonString("#FFFFFF", "cfc", "#FFFFFF", bannerConfig);
            String _subTxtColor = getJsonString("#FFFFFF", "sfc", "#FFFFFF", bannerConfig);
            String _okBtnTxtColor = getJsonString("#FFFFFF", "bfc", "#000000", bannerConfig);
            String _xBtnTxtColor = getJsonString("#b3a5a5", "xfc", "#b3a5a5", bannerConfig);
            String _subTxtSize = getJsonString("50px", "sfs", "21px", bannerConfig);
            String _capTxtSize = getJsonString("100px", "cfs", "35px", bannerConfig);
            String _btnTxtSize = getJsonString("40px", "bfs", "16px", bannerConfig);
            String _XTxtSize = getJsonString("40px", "xfs", "16px", bannerConfig);
            if (bc.equals("nt") || bc.equals("nts")) {
                _subTxtSize = getJsonString(_subTxtSize, "sfs", "12px", bannerConfig);
                _capTxtSize = getJsonString(_capTxtSize, "cfs", "15px", bannerConfig);
                _btnTxtSize = getJsonString(_btnTxtSize, "bfs", "12px", bannerConfig);
                _XTxtSize = getJsonString(_XTxtSize, "xfs", "12px", bannerConfig);
            }

            String _cBtn = getJsonString("1", "cBtn", "1", bannerConfig);
            String _coc = getJsonString("1", "coc", "1", bannerConfig);
            String _xBtnBgColor = getJsonString("#FFFFFF", "xbgc", "#FFFFFF", bannerConfig);
            String _okBtnBgColor = getJsonString("#00C42E", "bbgc", "#FFFFFF", bannerConfig);
            String _rtn = getJsonString("1", "rtn", "1", bannerConfig);

            String _mrgLeft = getJsonString("10", "mrgLeft", "10px", bannerConfig);
            String _mrgRight = getJsonString(_mrgLeft, "mrgRight", "10px", bannerConfig);
            String _mrgTop = getJsonString(_mrgLeft, "mrgTop", "10px", bannerConfig);
            String _mrgBottom = getJsonString(_mrgLeft, "mrgBottom", "10px", bannerConfig);

            String _close_bg_image = getJsonString("", "cBtnImg", "", bannerConfig);
            String _cBtnTop = getJsonString("", "cBtnTop", "0", bannerConfig);
            String _cBtnRight = getJsonString("", "cBtnRight", "0", bannerConfig);
            String _cBtnBottom = getJsonString("", "cBtnBottom", "0", bannerConfig);
            String _cBtnLeft = getJsonString("", "cBtnLeft", "0", bannerConfig);
            String _cBtnW = getJsonString("30px", "cBtnW", "0px", bannerConfig);
            String _cBtnH = getJsonString("30px", "cBtnH", "0px", bannerConfig);
            String _cBtnClr = getJsonString("#ffffff", "cBtnClr", "#ffffff", bannerConfig);
            String _php_layout_type = getJsonString("", "tpl", getJsonString("", "c8", "std", bannerConfig), bannerConfig);
            String _selector = getJsonString("", "slc", "", bannerConfig);

            String _img_border = getJsonString("1", "bbr", "0", bannerConfig);
            String _img_border_color = getJsonString("#ffffff", "bbrclr", "#ffffff", bannerConfig);
            String _img_border_size = getJsonString("0px", "bbrst", "0px", bannerConfig);
            String _img_corner = getJsonString("3px", "bbrrd", "3px", bannerConfig);

            getJsonString("1", "okBtnbr", "1", bannerConfig);
            String _okBtn_border_color = getJsonString("#ffffff", "okBtnbrclr", "#fefefe", bannerConfig);
            String _okBtn_border_size = getJsonString("0px", "okBtnbrst", "1px", bannerConfig);
            String _okBtn_border_corner = getJsonString("3px", "okBtnbrrd", "8px", bannerConfig);

            getJsonString("1", "xBtnbr", "1", bannerConfig);
            String _cancelBtn_border_color = getJsonString("#ffffff", "xBtnbrclr", "#fefefe", bannerConfig);
            String _cancelBtn_border_size = getJsonString("0px", "xBtnbrst", "1px", bannerConfig);
            String _cancelBtn_border_corner = getJsonString("3px", "xBtnbrrd", "8px", bannerConfig);

            getJsonString("1", "cBtnbr", "0", bannerConfig);
            String _cBtn_border_color = getJsonString("0", "cBtnbrclr", "#ffffff", bannerConfig);
            String _cBtn_border_size = getJsonString("0px", "cBtnbrst", "0px", bannerConfig);
            String _cBtn_border_corner = getJsonString("3px", "cBtnbrrd", "0px", bannerConfig);
            String _closeBtnText = getJsonString("\u00d7", "cBtntxt", "\u00d7", bannerConfig);
            String _closeBtnTextSize = getJsonString("25px", "cBtnfs", "25px", bannerConfig);

            String _alpha = getJsonString("1", "opc", "1", bannerConfig);
            String _fontOfCap = getJsonString("", "cff", "", bannerConfig);
            String _fontOfSubCap = getJsonString("", "sff", "", bannerConfig);
            String _fontOfButton = getJsonString("", "bff", "", bannerConfig);

            String _btype = getJsonString("", "btype", "", bannerConfig);

            String statusFlag = getJsonString("", "bstatus", "0", bannerConfig);
            String contentFlag = getJsonString("", "bcontent", "0", bannerConfig);

            //  status bar, view Content Height and Width, margin top height
            int statusBarHeight = getStatusBarHeight(activity);

            Rect r = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);

            int contentTop = activity.getWindow().getDecorView().findViewById(android.R.id.content).getTop();
            int contentHeight = activity.getWindow().getDecorView().findViewById(android.R.id.content).getHeight();

            Resources resources = activity.getResources();
            int contentSpace = contentHeight - contentTop;
            int resId = resources.getIdentifier(_php_layout_type, "layout", activity.getPackageName());
            DisplayMetrics metrics = new DisplayMetrics();

            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // btn width/height original ratio protect
            float proportion = aspectRatio(_btnWidth, _btnHeight, iconBitmap);

            String _img_border_size_px = WisManager.substringBefore(_img_border_size, "p");
            if (WisManager.isNumeric(_img_border_size_px)) {_img_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_img_border_size_px), activity));}

            String _img_corner_px = WisManager.substringBefore(_img_corner, "p");
            if (WisManager.isNumeric(_img_corner_px)) {_img_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_img_corner_px), activity));}

            String _okBtn_border_size_px = WisManager.substringBefore(_okBtn_border_size, "p");
            if (WisManager.isNumeric(_okBtn_border_size_px)) {_okBtn_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_okBtn_border_size_px), activity));}

            String _okBtn_border_corner_px = WisManager.substringBefore(_okBtn_border_corner, "p");
            if (WisManager.isNumeric(_okBtn_border_corner_px)) {_okBtn_border_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_okBtn_border_corner_px), activity));}

            String _cancelBtn_border_size_px = WisManager.substringBefore(_cancelBtn_border_size, "p");
            if (WisManager.isNumeric(_cancelBtn_border_size_px)) {_cancelBtn_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cancelBtn_border_size_px), activity));}

            String _cancelBtn_border_corner_px = WisManager.substringBefore(_cancelBtn_border_corner, "p");
            if (WisManager.isNumeric(_cancelBtn_border_corner_px)) {_cancelBtn_border_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cancelBtn_border_corner_px), activity));}

            String _cBtn_border_size_px = WisManager.substringBefore(_cBtn_border_size, "p");
            if (WisManager.isNumeric(_cBtn_border_size_px)) {_cBtn_border_size_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cBtn_border_size_px), activity));}

            String _cBtn_border_corner_px = WisManager.substringBefore(_cBtn_border_corner, "p");
            if (WisManager.isNumeric(_cBtn_border_corner_px)) {_cBtn_border_corner_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_cBtn_border_corner_px), activity));}

            String _closeBtnTextSize_px = WisManager.substringBefore(_closeBtnTextSize, "p");
            if (WisManager.isNumeric(_closeBtnTextSize_px)) {_closeBtnTextSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_closeBtnTextSize_px), activity));}

            String _btnTxtSize_px = WisManager.substringBefore(_btnTxtSize, "p");
            if (WisManager.isNumeric(_btnTxtSize_px)) {_btnTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnTxtSize_px), activity));}

            String _capTxtSize_px = WisManager.substringBefore(_capTxtSize, "p");
            if (WisManager.isNumeric(_capTxtSize_px)) {_capTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_capTxtSize_px), activity));}

            String _subTxtSize_px = WisManager.substringBefore(_subTxtSize, "p");
            if (WisManager.isNumeric(_subTxtSize_px)) {_subTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_subTxtSize_px), activity));}

            String _XTxtSize_px = WisManager.substringBefore(_XTxtSize, "p");
            if (WisManager.isNumeric(_XTxtSize_px)) {_XTxtSize_px = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_XTxtSize_px), activity));}


            if (_btnWidth.contains("p")) {
                //convert px width
                _btnWidth = WisManager.substringBefore(_btnWidth, "p");
                if (WisManager.isNumeric(_btnWidth)) {
                    _btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnWidth), activity));

                    // protect original ratio after resize px by return info
                    if (WisManager.isNumeric(_rtn)) {_btnWidth = String.valueOf(Integer.parseInt(_btnWidth) / Integer.parseInt(_rtn));}
                }

            } else if (_btnWidth.contains("%")) {
                _btnWidth = WisManager.substringBefore(_btnWidth, "%");
                //only number
                if (WisManager.isNumeric(_btnWidth)) {_btnWidth = WisManager.percentOf(metrics.widthPixels, _btnWidth);}
            } else if (WisManager.isNumeric(_btnWidth)) {_btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnWidth), activity));}
            else _btnWidth = String.valueOf(WisManager.scaleForDisplay(600, activity));


            if (_btnHeight.contains("p")) {
                _btnHeight = WisManager.substringBefore(_btnHeight, "p");
                if (WisManager.isNumeric(_btnHeight)) {
                    //convert px
                    _btnHeight = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnHeight), activity));

                    // protect original ratio after resize px by return info
                    if (WisManager.isNumeric(_rtn)) {_btnHeight = String.valueOf(Integer.parseInt(_btnHeight) / Integer.parseInt(_rtn));}
                }

            } else if (_btnHeight.contains("%")) {
                _btnHeight = WisManager.substringBefore(_btnHeight, "%");
                if (WisManager.isNumeric(_btnHeight)) {_btnHeight = WisManager.percentOf(metrics.heightPixels, _btnHeight);}
            } else if (WisManager.isNumeric(_btnHeight)) {_btnHeight = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(_btnHeight), activity));}
            else _btnHeight = String.valueOf(WisManager.scaleForDisplay(600, activity));

            final String mrgLeftPsc = WisManager.substringBefore(_mrgLeft, "p");
            final String mrgRightPsc = WisManager.substringBefore(_mrgRight, "p");
            final String mrgBottomPsc = WisManager.substringBefore(_mrgBottom, "p");
            final String mrgTopPsc = WisManager.substringBefore(_mrgTop, "p");

            int mrgLeft = 10, mrgRight = 10, mrgTop = 10, mrgBottom = 10;
            if (WisManager.isNumeric(mrgLeftPsc)) mrgLeft = Integer.parseInt(mrgLeftPsc);
            if (WisManager.isNumeric(mrgBottomPsc)) mrgBottom = Integer.parseInt(mrgBottomPsc);

            if (WisManager.isNumeric(mrgRightPsc)) mrgRight = Integer.parseInt(mrgRightPsc);
            if (WisManager.isNumeric(mrgTopPsc)) mrgTop = Integer.parseInt(mrgTopPsc);

            final String _cBtnBottom_PSC = WisManager.substringBefore(_cBtnBottom, "p");
            final String _cBtnLeft_PSC = WisManager.substringBefore(_cBtnLeft, "p");
            final String _cBtnRight_PSC = WisManager.substringBefore(_cBtnRight, "p");
            final String _cBtnTop_PSC = WisManager.substringBefore(_cBtnTop, "p");
            final String _cBtnW_PSC = WisManager.substringBefore(_cBtnW, "p");
            final String _cBtnH_PSC = WisManager.substringBefore(_cBtnH, "p");

            if (_close_bg_image.startsWith("//")) {_close_bg_image = "https:" + _close_bg_image;}

            Bitmap closeImgBitmap;
            try {
                closeImgBitmap = downloadBitmap(_close_bg_image);
            } catch (Exception e) {
                e.getMessage();
                closeImgBitmap = null;
            }
            Resources resources2 = activity.getResources();
            int resourceId = resources2.getIdentifier("status_bar_height", "dimen", "android");
            int result = 0;
            if (resourceId > 0) {
                result = activity.getResources().getDimensionPixelSize(resourceId);
            }


            Integer bannerHeight = ((metrics.heightPixels - result) - WisManager.scaleForDisplay(mrgTop, activity)) - WisManager.scaleForDisplay(mrgBottom, activity);
            Integer bannerWidth = (metrics.widthPixels - WisManager.scaleForDisplay(mrgLeft, activity)) - WisManager.scaleForDisplay(mrgRight, activity);


            Pair<String, String> widthHeight = WisManager.fitDimensions(bannerWidth, bannerHeight, (WisManager.isNumeric(_btnWidth) ? Integer.parseInt(_btnWidth) : 0), (WisManager.isNumeric(_btnHeight) ? Integer.parseInt(_btnHeight) : 0), proportion);
            _btnWidth = widthHeight.first;
            _btnHeight = widthHeight.second;

            LayoutInflater inflater = activity.getLayoutInflater();
            View customView;
            View bannerView;
            View webLayer;
            WebView web;
            ImageView img;
            TextView txtview;
            TextView subTxt;
            Button okbtn;
            Button x;
            Button close;
            // how far the close button reaches outside the banner
            int closeTopOffset = 0, closeBottomOffset = 0, closeRightOffset = 0;
            int cWidth = 0, cHeight = 0;

            if (!_php_layout_type.equals("std") && resId != 0) {
                customView = null;
                if (resId != 0) {
                    customView = inflater.inflate(resId, null);
                }

                //view info get if custom layout
                ArrayList<String> lst = new ArrayList<>();
                okbtn = null;
                x = null;
                close = null;
                img = null;
                txtview = null;
                subTxt = null;
                if (customView != null) {
                    collectViewTreeWithTags(customView, "", lst);

                    for (int i = 0; i < lst.size(); i++) {
                        //ok button id if not null
                        if (lst.get(i).contains("wis_okbutton")) {
                            okbtn = ((android.widget.Button) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //cancel button id if not null
                        if (lst.get(i).contains("wis_cancelbutton")) {
                            x = ((android.widget.Button) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }

                        //close button id if not null
                        if (lst.get(i).contains("wis_closebutton")) {
                            close = ((android.widget.Button) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //image view id if not null
                        if (lst.get(i).contains("wis_image")) {
                            img = ((ImageView) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //caption textview id if not null
                        if (lst.get(i).contains("wis_caption")) {
                            txtview = ((TextView) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                        //subcaption textview id if not null
                        if (lst.get(i).contains("wis_sub")) {
                            subTxt = ((TextView) customView.findViewById(Integer.parseInt(lst.get(i).split("!")[1])));
                        }
                    }
                }

                //set image if not null
                if (iconBitmap != null && img != null) {
                    img.setImageBitmap(iconBitmap);
                } else if (img != null) {

                    try {
                        if (bc.equals("nt") || bc.equals("nth") || bc.equals("nts") || bc.equals("nti")) {

                            Resources res = activity.getResources();

                            img.setBackground(res.getDrawable(R.drawable.wis_banner_bg, null));
                            GradientDrawable gradientDrawable;
                            try {
                                gradientDrawable = (GradientDrawable) img.getBackground();
                            } catch (Exception e) {
                                e.getMessage();
                                gradientDrawable = null;
                            }
                            if (gradientDrawable != null) {
                                gradientDrawable.setColor(Color.parseColor(_bgColor));
                            } else if (x != null) {
                                Drawable d = x.getBackground();

                                d.setColorFilter(Color.parseColor(_xBtnBgColor), PorterDuff.Mode.SRC_IN);
                                x.setBackground(d);
                            }
                        } else {
                            img.setBackgroundColor(Color.parseColor(_bgColor));
                        }
                        img.setScaleType(ImageView.ScaleType.FIT_XY);

                    } catch (Exception e) {
                        e.getMessage();
                    }
                }

                bannerView = null;
                webLayer = null;
                web = null;

            } else {
                customView = inflater.inflate(R.layout.wis_banner_layer, null);
                webLayer = inflater.inflate(R.layout.wis_webview_layer, null);

                bannerView = customView.findViewById(R.id.wisHiddenImg);
                img = (ImageView) customView.findViewById(R.id.wisimageView2);
                subTxt = (TextView) customView.findViewById(R.id.wissubTxt);
                txtview = (TextView) customView.findViewById(R.id.wiscapTxt);

                okbtn = (Button) customView.findViewById(R.id.wisokBtn);
                x = (Button) customView.findViewById(R.id.wisxBtn);

                close = (Button) customView.findViewById(R.id.wiscloseBtn);

                float _img_corner_radius = 0, _okBtn_corner_radius = 0, _cancelBtn_corner_radius = 0, _cBtn_corner_radius = 0;
                int _img_border_size__size = 0, _okBtn_border_size__size = 0, _cancelBtn_border_size__size = 0, _cBtn_border_size__size = 0;

                if (isNumeric(_img_corner_px)) {
                    _img_corner_radius = Float.parseFloat(_img_corner_px);
                }
                if (isNumeric(_img_border_size_px)) {
                    _img_border_size__size = Integer.parseInt(_img_border_size_px);
                }

                if (isNumeric(_okBtn_border_corner_px)) {
                    _okBtn_corner_radius = Float.parseFloat(_okBtn_border_corner_px);
                }
                if (isNumeric(_okBtn_border_size_px)) {
                    _okBtn_border_size__size = Integer.parseInt(_okBtn_border_size_px);
                }

                if (isNumeric(_cancelBtn_border_corner_px)) {
                    _cancelBtn_corner_radius = Float.parseFloat(_cancelBtn_border_corner_px);
                }
                if (isNumeric(_cancelBtn_border_size_px)) {
                    _cancelBtn_border_size__size = Integer.parseInt(_cancelBtn_border_size_px);
                }

                if (isNumeric(_cBtn_border_corner_px)) {
                    _cBtn_corner_radius = Float.parseFloat(_cBtn_border_corner_px);
                }
                if (isNumeric(_cBtn_border_size_px)) {
                    _cBtn_border_size__size = Integer.parseInt(_cBtn_border_size_px);
                }

                if (payload.equals("svc") || payload.equals("lbcs") || bc.equals("nth") || payload.equals("fs")) {
                    close = (Button) webLayer.findViewById(R.id.wisweb_close);
                }

                if (payload.equals("svc") || payload.equals("lbcs") || payload.equals("aich") || bc.equals("nth") || payload.equals("fs")) {
                    web = (WebView) webLayer.findViewById(R.id.wiswebview);
                    final ProgressBar mProgressBar = (ProgressBar) webLayer.findViewById(R.id.wisprogressbar);

                    final int mProgressBarHeight = WisManager.scaleForDisplay(40, activity);
                    RelativeLayout.LayoutParams pbParams = new RelativeLayout.LayoutParams(mProgressBarHeight + 5, mProgressBarHeight + 5);

                    pbParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    pbParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    mProgressBar.setLayoutParams(pbParams);
                    web.setWebViewClient(
                            new WebViewClient() {

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                    Intent i = new Intent();
                                    if (url != null && !url.equals("") && url.startsWith("http")) {
                                        view.loadUrl(url);
                                    } else if (url != null && !url.equals("") && url.startsWith("app-settings://")) {

                                        i = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        i.addCategory(Intent.CATEGORY_DEFAULT);
                                        i.setData(Uri.parse("package:" + activity.getPackageName()));

                                    } else if (url != null && !url.equals("") && !url.startsWith("http") && !url.startsWith("app-settings://")) {
                                        try {
                                            i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                            activity.startActivity(i);

                                        } catch (Exception ex) {
                                            ex.getMessage();
                                        }

                                    }

                                    if (!url.startsWith("http")) {

                                        if (bannerDialog != null && bannerDialog.isShowing()) {
                                            bannerDialog.dismiss();
                                        }
                                    }


                                    try {
                                        if (activity.findViewById(R.id.wispop) != null) {
                                            View v = activity.findViewById(R.id.wispop);
                                            ((ViewGroup) v.getParent()).removeView(v);
                                            WisCommands.logDebug(preferences, "popup banner removed from parent");
                                        }


                                    } catch (Exception e) {
                                        WisCommands.logDebug(preferences, "popup banner not found");

                                    }


                                    if (!url.startsWith("http")) {
                                        activity.startActivity(i);
                                    }

                                    return true;
                                }

                                @Override
                                public void onPageFinished(WebView view, String url) {
                                    super.onPageFinished(view, url);
                                    //hide progress bar
                                    mProgressBar.setVisibility(View.GONE);
                                }

                                @Override
                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                    super.onPageStarted(view, url, favicon);
                                    mProgressBar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                                    Intent i = new Intent();
                                    if (request.getUrl().toString().startsWith("http://") || request.getUrl().toString().startsWith("https://")) {
                                        view.loadUrl(request.getUrl().toString());
                                    } else if (request.getUrl().toString().startsWith("app-settings://")) {

                                        int sdkVersion = Build.VERSION.SDK_INT;
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (sdkVersion < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }

                                    } else {
                                        i = new Intent(Intent.ACTION_VIEW);
                                        i.setData(request.getUrl());
                                    }

                                    if (!request.getUrl().toString().startsWith("http")) {

                                        if (bannerDialog != null && bannerDialog.isShowing()) {
                                            bannerDialog.dismiss();
                                        }
                                    }


                                    try {
                                        if (activity.findViewById(R.id.wispop) != null) {
                                            View v = activity.findViewById(R.id.wispop);
                                            ((ViewGroup) v.getParent()).removeView(v);
                                            WisCommands.logDebug(preferences, "popup banner removed from parent");
                                        }


                                    } catch (Exception e) {
                                        WisCommands.logDebug(preferences, "popup banner not found");

                                    }


                                    if (!request.getUrl().toString().startsWith("http")) {
                                        activity.startActivity(i);
                                    }

                                    return true;
                                }
                            });

                    web.getSettings().setDomStorageEnabled(true);
                    web.getSettings().setJavaScriptEnabled(true);
                } else {
                    web = null;
                }

                GradientDrawable buttonBackground;
                try {
                    buttonBackground = (GradientDrawable) okbtn.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    buttonBackground = null;
                }
                GradientDrawable shapexBtn;
                try {
                    shapexBtn = (GradientDrawable) x.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    shapexBtn = null;
                }
                GradientDrawable shape3;
                try {
                    shape3 = (GradientDrawable) close.getBackground();
                } catch (Exception e) {
                    e.getMessage();
                    shape3 = null;
                }

                img.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                View image;
                if (payload.equals("svc") || payload.equals("lbcs") || payload.equals("aich") || bc.equals("nth") || bc.equals("fs")) {
                    image = web;
                } else if (bc.equals("nts")) {

                    img.setBackgroundColor(Color.TRANSPARENT);
                    image = bannerView;

                } else {
                    img.setCropToPadding(true);
                    image = img;

                }


                if ((image != null) & (_alpha != null)) {

                    image.setAlpha(Float.parseFloat(_alpha));
                }
                if (_img_border.equals("1")) {

                    if (iconBitmap != null) {

                        img.setImageBitmap(WisManager.roundCorners(iconBitmap, _img_corner_radius));
                    }

                    try {

                        Resources res = activity.getResources();

                        image.setBackground(res.getDrawable(R.drawable.wis_banner_bg, null));
                        try {
                            GradientDrawable drawable2 = (GradientDrawable) image.getBackground();
                            drawable2.setColor(Color.parseColor(_bgColor));
                            drawable2.setCornerRadius(_img_corner_radius);
                            drawable2.setStroke(Integer.parseInt(_img_border_size_px), Color.parseColor(_img_border_color));
                            image.setPadding(_img_border_size__size, _img_border_size__size, _img_border_size__size, _img_border_size__size);
                            image.setClipToOutline(true);
                        } catch (Exception e) {
                            e.getMessage();
                        }

                    } catch (Exception e) {
                        e.getMessage();
                    }
                } else {

                    if (iconBitmap != null) {
                        img.setImageBitmap(iconBitmap);
                    }
                    img.setBackgroundColor(Color.parseColor(_bgColor));
                }

                img.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (isNumeric(_btnTxtSize_px)) {
                    okbtnTxtSize = Integer.parseInt(_btnTxtSize_px);
                    okbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_btnTxtSize_px));
                }

                if (!_fontOfButton.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfButton, "font", activity.getPackageName());
                    if (fId != 0) {
                        applyButtonFont(okbtn, fId, activity);
                    }
                }
                okbtnTxtSize = okbtnTxtSize + WisManager.scaleForDisplay(20, activity);

                RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, okbtnTxtSize);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                buttonLayoutParams.setMargins(0, 0, WisManager.scaleForDisplay(20, activity), WisManager.scaleForDisplay(20, activity));
                okbtn.setPadding(WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity), WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity));
                okbtn.setLayoutParams(buttonLayoutParams);
                try {
                    okbtn.setTextColor(Color.parseColor(_okBtnTxtColor));
                    if (buttonBackground != null) {
                        buttonBackground.setColor(Color.parseColor(_okBtnBgColor));
                        buttonBackground.setCornerRadius(_okBtn_corner_radius);
                        buttonBackground.setStroke(_okBtn_border_size__size, Color.parseColor(_okBtn_border_color));

                    } else {
                        Drawable d = okbtn.getBackground();

                        d.setColorFilter(Color.parseColor(_okBtnBgColor), PorterDuff.Mode.SRC_IN);
                        okbtn.setBackground(d);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                int xbtnTxtSize = 0;
                if (isNumeric(_XTxtSize_px)) {
                    xbtnTxtSize = Integer.parseInt(_XTxtSize_px);
                    x.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_XTxtSize_px));
                }

                int dpHeight = xbtnTxtSize + WisManager.scaleForDisplay(20, activity);
                buttonLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, dpHeight);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                buttonLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                buttonLayoutParams.setMargins(WisManager.scaleForDisplay(20, activity), 0, 0, WisManager.scaleForDisplay(20, activity));

                x.setPadding(WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity), WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(5, activity));
                x.setLayoutParams(buttonLayoutParams);
                x.setVisibility(View.VISIBLE);

                if (!_fontOfButton.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfButton, "font", activity.getPackageName());
                    if (fId != 0) {
                        applyButtonFont(x, fId, activity);
                    }
                }

                try {
                    x.setTextColor(Color.parseColor(_xBtnTxtColor));
                    if (shapexBtn != null) {
                        shapexBtn.setColor(Color.parseColor(_xBtnBgColor));
                        shapexBtn.setCornerRadius(_cancelBtn_corner_radius);
                        shapexBtn.setStroke(_cancelBtn_border_size__size, Color.parseColor(_cancelBtn_border_color));
                    } else {
                        Drawable d = x.getBackground();
                        d.setColorFilter(Color.parseColor(_xBtnBgColor), PorterDuff.Mode.SRC_IN);
                        x.setBackground(d);
                    }
                } catch (Exception e) {
                    e.getMessage();
                }

                try {
                    subTxt.setTextColor(Color.parseColor(_subTxtColor));
                } catch (Exception e) {
                    e.getMessage();
                }
                if (isNumeric(_subTxtSize_px)) {
                    subTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_subTxtSize_px));
                }
                if (!_fontOfSubCap.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfSubCap, "font", activity.getPackageName());
                    if (fId != 0 && Build.VERSION.SDK_INT >= 26) {
                        applyFont(subTxt, fId, activity);
                    }
                }

                try {
                    txtview.setTextColor(Color.parseColor(_capTxtColor));
                } catch (Exception e) {
                    e.getMessage();
                }
                if (isNumeric(_capTxtSize_px)) {
                    txtview.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_capTxtSize_px));
                }
                if (!_fontOfCap.equals("")) {
                    int fId = activity.getResources().getIdentifier(_fontOfCap, "font", activity.getPackageName());
                    if (fId != 0) {
                        applyFont(txtview, fId, activity);
                    }
                }


                Integer defaultCloseSize = WisManager.scaleForDisplay(40, activity);
                RelativeLayout.LayoutParams parmsCloseBtn;
                if (!_cBtnW_PSC.equals("0") && !_cBtnH_PSC.equals("0") && isNumeric(_cBtnH_PSC) && isNumeric(_cBtnW_PSC)) {
                    parmsCloseBtn = new RelativeLayout.LayoutParams(WisManager.scaleForDisplay(Integer.parseInt(_cBtnW_PSC), activity), WisManager.scaleForDisplay(Integer.parseInt(_cBtnH_PSC), activity));

                } else if (closeImgBitmap != null) {

                    //if cbtn_h x cbtn_w not user defined
                    int closeSize = WisManager.scaleForDisplay(40, activity);
                    parmsCloseBtn = new RelativeLayout.LayoutParams(closeSize, closeSize);

                } else {
                    parmsCloseBtn = new RelativeLayout.LayoutParams(defaultCloseSize.intValue(), defaultCloseSize.intValue());
                }
                cWidth = parmsCloseBtn.width;
                cHeight = parmsCloseBtn.height;

                int ctopmrg = 0;
                if (!_cBtnTop_PSC.equals("0") && isNumeric(_cBtnTop_PSC)) {
                    int topMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnTop_PSC), activity);
                    if (topMargin < 0) {
                        closeTopOffset = topMargin;
                        closeBottomOffset = topMargin;
                    } else {
                        ctopmrg = topMargin;
                        closeTopOffset = topMargin;
                    }
                } else if (!_cBtnBottom_PSC.equals("0") && isNumeric(_cBtnBottom_PSC)) {
                    int bottomMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnBottom_PSC), activity);
                    ctopmrg = (Integer.parseInt(_btnHeight) - bottomMargin) - cHeight;
                    closeBottomOffset = bottomMargin;
                }


                int cleftmrg;
                if (!_cBtnRight_PSC.equals("0") && isNumeric(_cBtnRight_PSC)) {
                    int cRightMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnRight_PSC), activity);
                    if (cRightMargin < 0) {
                        cleftmrg = Integer.parseInt(_btnWidth);
                        cleftmrg = ((cleftmrg - cRightMargin) - cWidth);
                    } else {
                        cleftmrg = Integer.parseInt(_btnWidth);
                        cleftmrg = ((cleftmrg - cRightMargin) - cWidth);
                    }
                    closeRightOffset = cRightMargin;

                } else if (!_cBtnLeft_PSC.equals("0") && isNumeric(_cBtnLeft_PSC)) {
                    int leftMargin = WisManager.scaleForDisplay(Integer.parseInt(_cBtnLeft_PSC), activity);
                    if (leftMargin < 0) {
                        cleftmrg = 0;
                    } else {
                        cleftmrg = leftMargin;
                    }
                } else {
                    cleftmrg = Integer.parseInt(_btnWidth);
                    cleftmrg = (cleftmrg - cWidth);
                }

                if (_cBtnTop_PSC.equals("0") && _cBtnRight_PSC.equals("0") && _cBtnLeft_PSC.equals("0") && _cBtnBottom_PSC.equals("0")) {
                    if (_cBtnTop_PSC.equals("0") && _cBtnRight_PSC.equals("0") && _cBtnLeft_PSC.equals("0") && _cBtnBottom_PSC.equals("0")) {

                        parmsCloseBtn.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        parmsCloseBtn.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

                        parmsCloseBtn.setMargins(0, 15, 15, 0);
                    }
                } else {

                    parmsCloseBtn.setMargins(cleftmrg, ctopmrg, 0, 0);
                }

                try {
                    close.setText(_closeBtnText);
                    if (isNumeric(_closeBtnTextSize_px)) {
                        Integer.parseInt(_closeBtnTextSize_px);
                        close.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(_closeBtnTextSize_px));

                    }
                    close.setTextColor(Color.parseColor(_cBtnClr));
                    if (shape3 != null) {
                        shape3.setCornerRadius(_cBtn_corner_radius);
                        if (!_cBtn_border_color.equals("0")) {
                            shape3.setStroke(_cBtn_border_size__size, Color.parseColor(_cBtn_border_color));
                        } else {
                            shape3.setStroke(_cBtn_border_size__size, 0);
                        }

                    } else {
                        Drawable d = close.getBackground();
                        d.setColorFilter(Color.parseColor(_cBtnClr), PorterDuff.Mode.SRC_IN);
                        close.setBackground(d);
                    }

                } catch (Exception e) {
                    e.getMessage();
                }

                final Button closeButton = close;
                ImageRequest ir = new ImageRequest(_close_bg_image,
                        new Response.Listener() {
                            @Override
                            public void onResponse(Object response) {
                                Bitmap closeBitmap = (Bitmap) response;
                                if (closeBitmap != null) {
                                    BitmapDrawable drawable2 = new BitmapDrawable(activity.getResources(), closeBitmap);
                                    closeButton.setBackground(drawable2);
                                    closeButton.setText("");
                                }

                            }
                        }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError wError) {

                    }
                });
                WisManager.requestQueue.add(ir);

                close.setLayoutParams(parmsCloseBtn);
                RelativeLayout.LayoutParams parmsbg = new RelativeLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(_btnHeight));

                // a close button placed outside the banner enlarges it
                if (isNumeric(_cBtnTop_PSC) && Integer.parseInt(_cBtnTop_PSC) < 0 || isNumeric(_cBtnRight_PSC) && Integer.parseInt(_cBtnRight_PSC) < 0
                        || isNumeric(_cBtnLeft_PSC) && Integer.parseInt(_cBtnLeft_PSC) < 0 || isNumeric(_cBtnBottom_PSC) && Integer.parseInt(_cBtnBottom_PSC) < 0) {

                    if (closeRightOffset < 0) {
                        _btnWidth = String.valueOf(Integer.parseInt(_btnWidth) + Math.abs(closeRightOffset));
                        parmsbg.leftMargin = Math.abs(closeRightOffset) / 2;
                    }

                    if (closeTopOffset < 0) {
                        _btnHeight = String.valueOf(Integer.parseInt(_btnHeight) + Math.abs(closeTopOffset));
                        parmsbg.topMargin = Math.abs(closeTopOffset);
                    }
                    if (closeBottomOffset < 0) {
                        _btnHeight = String.valueOf(Integer.parseInt(_btnHeight) + Math.abs(closeBottomOffset));
                    }
                }

                if (!bc.equals("nt") && !bc.equals("nts") && !bc.equals("ntimg") && !bc.equals("nth")) {
                    img.setLayoutParams(parmsbg);
                }
                if (payload.equals("lbcs")) {
                    web.setLayoutParams(parmsbg);
                }
            }


            if (okbtn != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    okbtn.setText(Html.fromHtml(_btnTxt, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    okbtn.setText(Html.fromHtml(_btnTxt), TextView.BufferType.SPANNABLE);
                }
            }
            if (x != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    x.setText(Html.fromHtml(_xBtnTxt, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    x.setText(Html.fromHtml(_xBtnTxt), TextView.BufferType.SPANNABLE);
                }
            }
            if (txtview != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    txtview.setText(Html.fromHtml(_caption, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    txtview.setText(Html.fromHtml(_caption), TextView.BufferType.SPANNABLE);
                }
            }

            if (subTxt != null) {
                if (Build.VERSION.SDK_INT >= 24) {
                    subTxt.setText(Html.fromHtml(_subcap, Html.FROM_HTML_MODE_LEGACY), TextView.BufferType.SPANNABLE);
                } else {
                    subTxt.setText(Html.fromHtml(_subcap), TextView.BufferType.SPANNABLE);
                }
            }
            if (customView != null) {
                bannerDialog.setContentView(customView);
            }

            Window window = bannerDialog.getWindow();

            window.setLayout(Integer.parseInt(_btnWidth), Integer.parseInt(_btnHeight));

            if (isNumeric(_coc) && Integer.parseInt(_coc) == 1) {
                bannerDialog.setCancelable(true);
            } else if (isNumeric(_coc) && Integer.parseInt(_coc) == 0) {
                bannerDialog.setCancelable(false);
            }
            bannerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface arg0) {

                    viewCount = viewCount + 1;

                }
            });
            bannerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            prepareWindow(activity);

            if (payload.equals("imgtxt")) {
                if ((_caption == null || _caption.equals("")) && txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if ((_subcap == null || _subcap.equals("")) && subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if ((_btnTxt == null || _btnTxt.equals("")) && okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if ((_xBtnTxt == null || _xBtnTxt.equals("")) && x != null) {
                    x.setVisibility(View.INVISIBLE);
                }
                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                }
                if (!activity.isFinishing() && customView != null) {
                    bannerDialog.show();
                }

            } else if (payload.equals("img")) {
                if (txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if (subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }
                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                }
                if (!activity.isFinishing() && customView != null) {
                    bannerDialog.show();
                }

            } else if (payload.equals("svc") || payload.equals("ajx")) {

                web.setOnTouchListener(new View.OnTouchListener() {

                    int touchCount = 0;

                    boolean isTouchable = true;

                    @Override
                    public boolean onTouch(View view, MotionEvent ev) {
                        touchCount++;

                        WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                        if (isTouchable) {
                            //clicked on a link
                            if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                if (result.getExtra().startsWith("app-settings://")) {
                                    int sdkVersion = Build.VERSION.SDK_INT;
                                    i = new Intent();
                                    i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                    if (sdkVersion < Build.VERSION_CODES.O) {
                                        i.putExtra("app_package", activity.getPackageName());
                                        i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                    } else {
                                        i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                    }
                                }

                                if (bannerDialog != null && bannerDialog.isShowing()) {
                                    bannerDialog.dismiss();
                                }
                                viewCount = viewCount + 1;

                                activity.startActivity(i);
                            }

                            WisManager.trackAndRun(activity, bannerConfig);
                            WisManager.trackBulkView(bannerConfig);

                            isTouchable = false;
                        }
                        return ev.getAction() == MotionEvent.ACTION_MOVE;
                    }
                });
                web.loadUrl(_webUrl);
                if (close != null) {
                    if (_cBtn.equals("1")) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                    }
                }

                JSONObject runConfig;
                if (!bannerConfig.isNull("run")) {
                    runConfig = bannerConfig.getJSONObject("run");
                } else {
                    runConfig = null;
                }
                String fsMargin;
                String fsManual = "0";
                if (runConfig != null) {
                    if (!runConfig.isNull("fsmargin")) {
                        fsMargin = runConfig.getString("fsmargin");
                    } else {
                        fsMargin = "0";
                    }
                    if (!runConfig.isNull("fsmanual")) {
                        fsManual = runConfig.getString("fsmanual");
                    }
                } else {
                    fsMargin = "0";
                }
                WisCommands.logDebug(activity, "fsmanual : " + fsManual + "\nfsmargin : " + fsMargin);
                if (_btype.equals("fs")) {
                    int topValue = contentTop;
                    int marginTop = statusBarHeight;
                    int fsHeight = contentSpace;
                    WisCommands.logDebug(activity, "before defaults set content top : " + topValue + "\nstatus bar : " + marginTop
                            + "\ncontent height: " + fsHeight);
                    if (marginTop == 0) {
                        marginTop = 73;
                    }
                    if (topValue == 0) {
                        topValue = 154;
                    }
                    WisCommands.logDebug(activity, "after control --> content top : " + topValue + "\nstatus bar : " + marginTop
                            + "\ncontent height: " + fsHeight);
                    if (statusFlag.equals("1")) {
                        marginTop += 0;
                    } else {
                        marginTop = 0;
                    }
                    if (contentFlag.equals("1")) {
                        marginTop += topValue;
                        fsHeight = contentHeight - topValue;
                    }
                    if (fsManual.equals("1") && isNumeric(fsMargin)) {
                        try {
                            marginTop = Integer.parseInt(fsMargin);
                            fsHeight = contentHeight - marginTop;
                        } catch (Exception e) {
                            WisCommands.logDebug(activity, "fs manual margin not integer");
                        }
                    }
                    WisCommands.logDebug(activity, "fullsize margin top : " + marginTop + "\ncontent height : " + fsHeight);
                    FrameLayout.LayoutParams fsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, fsHeight);
                    fsParams.setMargins(0, marginTop, 0, 0);
                    activity.addContentView(webLayer, fsParams);
                } else if (_btype.equals("fp")) {
                    activity.addContentView(webLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    bannerDialog.setContentView(webLayer);
                    if (!activity.isFinishing()) {
                        bannerDialog.show();
                    }
                }

            } else if (payload.equals("cs") || payload.equals("csjq")) {
                if (txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if (subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }
                if (close != null) {
                    close.setVisibility(View.INVISIBLE);
                }

            } else if (payload.equals("lbcs")) {
                String _content = WisManager.buildHtmlContent(bannerConfig);
                if (web != null) {
                    if (web.getSettings() != null) {
                        web.getSettings().setBuiltInZoomControls(true);
                        web.getSettings().setUseWideViewPort(true);
                        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        web.getSettings().setAllowFileAccessFromFileURLs(false);
                    }
                    web.setOnTouchListener(new View.OnTouchListener() {

                        int touchCount = 0;

                        boolean isTouchable = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent ev) {
                            touchCount++;

                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                            if (isTouchable) {
                                //clicked on a link
                                if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if (result.getExtra().startsWith("app-settings://")) {
                                        int sdkVersion = Build.VERSION.SDK_INT;
                                        i = new Intent();
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (sdkVersion < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    }

                                    if (bannerDialog != null && bannerDialog.isShowing()) {
                                        bannerDialog.dismiss();
                                    }
                                    viewCount = viewCount + 1;

                                    activity.startActivity(i);
                                }

                                WisManager.trackAndRun(activity, bannerConfig);
                                WisManager.trackBulkView(bannerConfig);

                                isTouchable = false;
                            }
                            return ev.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });
                    web.loadDataWithBaseURL("", _content, "text/html", "UTF-8", "");
                }
                bannerDialog.setContentView(webLayer);
                if (close != null) {
                    if (_cBtn.equals("1")) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                    }
                }
                if (!activity.isFinishing() && customView != null) {
                    bannerDialog.show();
                }

            } else if (payload.equals("bl") || payload.equals("br") || payload.equals("bc") || payload.equals("bs")
                    || payload.equals("tl") || payload.equals("tr") || payload.equals("tc") || payload.equals("ts")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, WisManager.scaleForDisplay(Integer.valueOf(20), activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(WisManager.scaleForDisplay(196, activity), View.MeasureSpec.AT_MOST);
                int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                if (payload.equals("bs") || payload.equals("ts")) {
                    widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
                }

                int okHeight = okbtnTxtSize - WisManager.scaleForDisplay(5, activity);
                RelativeLayout.LayoutParams okLayoutParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, okHeight);
                okLayoutParms.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                okLayoutParms.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                okLayoutParms.setMargins(WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity));

                if (okbtn != null) {
                    okbtn.setLayoutParams(okLayoutParms);
                    okbtn.measure(widthMeasureSpec, heightMeasureSpec);
                }

                RelativeLayout.LayoutParams captionParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                captionParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                captionParms.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                captionParms.setMargins(WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(5, activity));

                if (txtview != null) {
                    txtview.setLayoutParams(captionParms);
                    txtview.setGravity(Gravity.LEFT);
                    txtview.measure(widthMeasureSpec, heightMeasureSpec);
                }

                RelativeLayout.LayoutParams subParms = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                subParms.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                subParms.addRule(RelativeLayout.ALIGN_LEFT);
                if (txtview != null) subParms.addRule(RelativeLayout.BELOW, txtview.getId());
                subParms.setMargins(WisManager.scaleForDisplay(10, activity), 0, WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity));

                if (subTxt != null) {
                    subTxt.setGravity(Gravity.LEFT);
                    subTxt.setPadding(0, 0, 0, WisManager.scaleForDisplay(7, activity));

                    subTxt.setLayoutParams(subParms);
                    subTxt.measure(widthMeasureSpec, heightMeasureSpec);
                }

                float y = getDensityScale(activity);

                double captionLineCount = txtview != null ? txtview.getLineCount() : 0.0;
                double subLineCount = subTxt != null ? subTxt.getLineCount() : 0.0;
                double bodyLineCount = okbtn != null ? okbtn.getLineCount() : 0.0;

                double textHeight = 0.0;
                if (_caption != null && !_caption.equals("") && txtview != null) {
                    textHeight = captionLineCount * Math.ceil((double) txtview.getLineHeight() / y) + 0.0;
                }

                if (_subcap != null && !_subcap.equals("") && subTxt != null) {
                    textHeight += subLineCount * Math.ceil((double) subTxt.getLineHeight() / y);
                }

                if (_btnTxt != null && !_btnTxt.equals("") && okbtn != null) {
                    textHeight += bodyLineCount * Math.ceil(okbtn.getLineHeight()) / y;
                }
                double bannerTextHeight = textHeight == 0.0 ? 30.0 : 50.0 + textHeight;

                String _btnWidth2 = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(216), activity));
                String _btnHeight2 = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf((int) bannerTextHeight), activity));

                if ((_caption == null || _caption.equals("")) && txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                    if (txtview.getParent() != null && txtview.getParent() instanceof ViewGroup) {
                        ((ViewGroup) txtview.getParent()).removeView(txtview);
                    }
                }
                if ((_subcap == null || _subcap.equals("")) && subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                    if (subTxt.getParent() != null && subTxt.getParent() instanceof ViewGroup) {
                        ((ViewGroup) subTxt.getParent()).removeView(subTxt);
                    }
                }
                if ((_btnTxt == null || _btnTxt.equals("")) && okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                    if (okbtn.getParent() != null && okbtn.getParent() instanceof ViewGroup) {
                        ((ViewGroup) okbtn.getParent()).removeView(okbtn);
                    }
                }
                if ((_xBtnTxt == null || _xBtnTxt.equals("")) && x != null) {
                    x.setVisibility(View.INVISIBLE);
                    if (x.getParent() != null && x.getParent() instanceof ViewGroup) {
                        ((ViewGroup) x.getParent()).removeView(x);
                    }
                }
                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                    if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                        ((ViewGroup) close.getParent()).removeView(close);
                    }
                }

                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_btnWidth2), Integer.parseInt(_btnHeight2));
                Animation slideUp;
                if (payload.equals("tl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("tc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("tr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("ts")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_btnHeight2));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("bl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("bc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("br")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("bs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_btnHeight2));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }

                if (slideUp != null) {
                    customView.startAnimation(slideUp);
                }

                if (!payload.equals("bc") && !payload.equals("tc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("bc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("tc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }

                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                activity.addContentView(customView, bannerLayoutParams);

            } else if (payload.equals("aich")) {
                // inline banner placed into a frame of the host layout
                String _content = WisManager.buildHtmlContent(bannerConfig);
                ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
                ArrayList viewList = new ArrayList();
                collectViewTree(decorView, "", viewList);
                String target;
                boolean dynamic;
                if (_selector.startsWith("wisdyn@")) {
                    target = _selector.substring(_selector.indexOf("@") + 1);
                    dynamic = true;
                } else {
                    dynamic = false;
                    target = _selector;
                }
                ViewGroup group = null;
                for (int i = 0; i < viewList.size(); i++) {
                    if (!target.equals("") && viewList.get(i).toString().contains(target)
                            && viewList.get(i).toString().contains("FrameLayout")) {
                        group = findChildGroup(decorView, "", new ArrayList<>(), target, "FrameLayout");
                        break;
                    }
                }
                if (group != null) {
                    if (dynamic) {
                        WisCommands.logDebug(preferences, "inline banner dynamic");
                        new WisCommands(activity).runFunctions("inline", bannerConfig);
                    } else {
                        WisCommands.logDebug(preferences, "inline banner static");
                        group.setVisibility(View.VISIBLE);
                    }
                    if (web != null && web.getSettings() != null) {
                        web.setVerticalScrollBarEnabled(false);
                        web.setHorizontalScrollBarEnabled(false);
                        web.getSettings().setAllowUniversalAccessFromFileURLs(false);
                        web.getSettings().setAllowFileAccessFromFileURLs(false);
                    } else {
                        WisCommands.logDebug(preferences, "web or websettings null");
                    }
                    int leftMargin = isNumeric(mrgLeftPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgLeftPsc), activity).intValue() : 0;
                    int topMargin = isNumeric(mrgTopPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgTopPsc), activity).intValue() : 0;
                    int rightMargin = isNumeric(mrgRightPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgRightPsc), activity).intValue() : 0;
                    int bottomMargin = isNumeric(mrgBottomPsc) ? WisManager.scaleForDisplay(Integer.parseInt(mrgBottomPsc), activity).intValue() : 0;
                    if (web != null) {
                        web.loadDataWithBaseURL("", _content, "text/html", "UTF-8", "");
                    } else {
                        WisCommands.logDebug(preferences, "web null");
                    }
                    if (group.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ((ViewGroup.MarginLayoutParams) group.getLayoutParams()).setMargins(leftMargin, topMargin, rightMargin, bottomMargin);
                        group.requestLayout();
                    }
                    group.setVerticalScrollBarEnabled(false);
                    group.setHorizontalScrollBarEnabled(false);
                    if (web != null && web.getParent() != null) {
                        ((ViewGroup) web.getParent()).removeView(web);
                    } else {
                        WisCommands.logDebug(preferences, "web or web parent null");
                    }
                    if (web != null) {
                        group.addView(web);
                        WisCommands.logDebug(preferences, "frame added");
                        web.setOnTouchListener(new View.OnTouchListener() {

                            int touchCount = 0;

                            boolean isTouchable = true;

                            @Override
                            public boolean onTouch(View view, MotionEvent ev) {
                                touchCount++;

                                WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                                if (isTouchable) {
                                    //clicked on a link
                                    if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                        if (result.getExtra().startsWith("app-settings://")) {
                                            int sdkVersion = Build.VERSION.SDK_INT;
                                            i = new Intent();
                                            i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                            if (sdkVersion < Build.VERSION_CODES.O) {
                                                i.putExtra("app_package", activity.getPackageName());
                                                i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                            } else {
                                                i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                            }
                                        }

                                        if (bannerDialog != null && bannerDialog.isShowing()) {
                                            bannerDialog.dismiss();
                                        }
                                        viewCount = viewCount + 1;

                                        activity.startActivity(i);
                                    }

                                    WisManager.trackAndRun(activity, bannerConfig);
                                    WisManager.trackBulkView(bannerConfig);

                                    isTouchable = false;
                                }
                                return ev.getAction() == MotionEvent.ACTION_MOVE;
                            }
                        });
                    } else {
                        WisCommands.logDebug(preferences, "web null.view did not append frame");
                    }
                } else {
                    WisCommands.logDebug(preferences, "create banner called. inline frame did not found");
                }

            } else if (payload.equals("nibl")
                    || payload.equals("nibr")
                    || payload.equals("nibc")
                    || payload.equals("nibs")
                    || payload.equals("nitl")
                    || payload.equals("nitr")
                    || payload.equals("nitc")
                    || payload.equals("nits")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, WisManager.scaleForDisplay(Integer.valueOf(20), activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                int ww = 216;
                int hh = iconBitmap != null ? iconBitmap.getHeight() : 0;

                View.MeasureSpec.makeMeasureSpec(216, View.MeasureSpec.AT_MOST);
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                if (payload.equals("nibs") || payload.equals("nits")) {
                    View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST);
                    ww = bannerWidth;
                    hh = bannerHeight;
                }
                String imageBannerHeight;
                if (iconBitmap != null && img != null) {

                    float imageProportion = aspectRatio("", "", iconBitmap);
                    Pair<String, String> widthHeightap = WisManager.fitDimensions(ww, hh, iconBitmap.getWidth(), iconBitmap.getHeight(), imageProportion);
                    _btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(widthHeightap.first), activity));
                    imageBannerHeight = String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(widthHeightap.second), activity));

                    if (payload.equals("nibs") || payload.equals("nits")) {

                        widthHeightap = WisManager.fitDimensions(ww, hh, ww + 1, iconBitmap.getHeight(), imageProportion);
                        _btnWidth = widthHeightap.first;
                        imageBannerHeight = widthHeightap.second;

                    }

                } else {
                    imageBannerHeight = _btnHeight;
                }


                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);

                    if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                        ((ViewGroup) close.getParent()).removeView(close);
                    }
                }
                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(imageBannerHeight));
                Animation slideUp;

                if (payload.equals("nitl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nitc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nitr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nits")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(imageBannerHeight));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nibl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nibc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nibr")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nibs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(imageBannerHeight));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }

                if (slideUp != null) {
                    customView.startAnimation(slideUp);
                }

                if (!payload.equals("nibc") && !payload.equals("nitc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nibc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nitc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }

                if (txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                }
                if (subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }

                activity.addContentView(customView, bannerLayoutParams);

            }

            //native small banner
            else if (payload.equals("nsbl")
                    || payload.equals("nsbr")
                    || payload.equals("nsbc")
                    || payload.equals("nsbs")
                    || payload.equals("nstl")
                    || payload.equals("nstr")
                    || payload.equals("nstc")
                    || payload.equals("nsts")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) WisManager.scaleForDisplay(20, activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                int ww = Integer.parseInt(_btnWidth);
                if (bannerConfig.isNull("w")) {
                    ww = 280;
                }

                if (_img_border.equals("0")) {
                    customView.setBackgroundColor(Color.parseColor(_bgColor));
                }

                String img_margin = "20";
                String item_margin = "20";
                String dwidth1;
                String dheight1;
                if (!bannerConfig.isNull("c1")) {
                    String value = bannerConfig.getString("c1");
                    if (value.contains("p")) {value = WisManager.substringBefore(value, "p");}
                    dwidth1 = WisManager.isNumeric(value) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(value), activity)) : "80";
                } else {
                    dwidth1 = "80";
                }
                if (!bannerConfig.isNull("c2")) {
                    String value = bannerConfig.getString("c2");
                    if (value.contains("p")) {value = WisManager.substringBefore(value, "p");}
                    dheight1 = WisManager.isNumeric(value) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(value), activity)) : "80";
                } else {
                    dheight1 = "80";
                }
                if (!bannerConfig.isNull("c3")) {
                    String value = bannerConfig.getString("c3");
                    if (value.contains("p")) {value = WisManager.substringBefore(value, "p");}
                    if (WisManager.isNumeric(value)) {
                        String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(value), activity));
                    }
                }
                if (!bannerConfig.isNull("c4")) {
                    bannerConfig.getString("c4");
                }
                if (!bannerConfig.isNull("c5")) {
                    img_margin = bannerConfig.getString("c5");
                    if (img_margin.contains("p")) {img_margin = WisManager.substringBefore(img_margin, "p");}
                    img_margin = WisManager.isNumeric(img_margin) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(img_margin), activity)) : "20";
                }
                if (!bannerConfig.isNull("c6")) {
                    item_margin = bannerConfig.getString("c6");
                    if (item_margin.contains("p")) {item_margin = WisManager.substringBefore(item_margin, "p");}
                    item_margin = WisManager.isNumeric(item_margin) ? String.valueOf(WisManager.scaleForDisplay(Integer.parseInt(item_margin), activity)) : "20";
                }

                int width = View.MeasureSpec.makeMeasureSpec(ww, View.MeasureSpec.AT_MOST);
                int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

                int imageWidth;
                if (iconBitmap != null && img != null) {
                    float imageProportion = aspectRatio(dwidth1, dheight1, iconBitmap);
                    imageWidth = (int) (Integer.parseInt(dheight1) * imageProportion);

                    RelativeLayout.LayoutParams bannerLayoutParams2 = new RelativeLayout.LayoutParams(imageWidth, Integer.parseInt(dheight1));
                    bannerLayoutParams2.setMargins(Integer.parseInt(img_margin), Integer.parseInt(img_margin), Integer.parseInt(img_margin), Integer.parseInt(img_margin));
                    img.setLayoutParams(bannerLayoutParams2);
                } else {
                    imageWidth = 0;
                }

                int marginLeft = imageWidth + Integer.parseInt(img_margin) + Integer.parseInt(item_margin);

                RelativeLayout.LayoutParams bannerLayoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

                bannerLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                bannerLayoutParams3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                bannerLayoutParams3.setMargins(marginLeft, WisManager.scaleForDisplay(15, activity), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(5, activity));

                if (txtview != null) {
                    txtview.setLayoutParams(bannerLayoutParams3);
                    txtview.setGravity(Gravity.LEFT);
                    txtview.measure(width, height);
                }

                RelativeLayout.LayoutParams subLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                subLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                subLayoutParams.addRule(RelativeLayout.ALIGN_LEFT);
                if (txtview != null)
                    subLayoutParams.addRule(RelativeLayout.BELOW, txtview.getId());

                subLayoutParams.setMargins(marginLeft, Integer.parseInt(img_margin) + WisManager.scaleForDisplay(3, activity).intValue(), WisManager.scaleForDisplay(10, activity), WisManager.scaleForDisplay(10, activity));

                if (subTxt != null) {
                    subTxt.setGravity(Gravity.LEFT);
                    subTxt.setPadding(0, 0, 0, WisManager.scaleForDisplay(7, activity));

                    subTxt.setLayoutParams(subLayoutParams);
                    subTxt.measure(width, height);
                }

                String _ok_h;
                if (bannerConfig.isNull("h")) {
                    _ok_h = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(120), activity));
                } else {
                    _ok_h = _btnHeight;
                }

                if (bannerConfig.isNull("w")) {
                    _btnWidth = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(280), activity));
                }

                //hide no caption text
                if ((_caption == null || _caption.equals("")) && txtview != null) {
                    txtview.setVisibility(View.INVISIBLE);
                    if (txtview.getParent() != null && txtview.getParent() instanceof ViewGroup) {
                        ((ViewGroup) txtview.getParent()).removeView(txtview);
                    }
                }

                if ((_subcap == null || _subcap.equals("")) && subTxt != null) {
                    subTxt.setVisibility(View.INVISIBLE);
                    if (subTxt.getParent() != null && subTxt.getParent() instanceof ViewGroup) {
                        ((ViewGroup) subTxt.getParent()).removeView(subTxt);
                    }
                }

                if (_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.VISIBLE);
                }
                if (!_cBtn.equals("1") && close != null) {
                    close.setVisibility(View.INVISIBLE);
                    if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                        ((ViewGroup) close.getParent()).removeView(close);
                    }
                }

                WisManager.layoutCloseButton(close, _cBtnTop_PSC, _cBtnBottom_PSC, _cBtnRight_PSC, _cBtnLeft_PSC, cWidth, cHeight, _btnWidth, _ok_h);

                RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(_ok_h));
                if (isNumeric(_cBtnTop_PSC) && Integer.parseInt(_cBtnTop_PSC) < 0 || isNumeric(_cBtnRight_PSC) && Integer.parseInt(_cBtnRight_PSC) < 0
                        || isNumeric(_cBtnLeft_PSC) && Integer.parseInt(_cBtnLeft_PSC) < 0 || isNumeric(_cBtnBottom_PSC) && Integer.parseInt(_cBtnBottom_PSC) < 0) {

                    RelativeLayout.LayoutParams imgParams = (RelativeLayout.LayoutParams) img.getLayoutParams();
                    RelativeLayout.LayoutParams captionParams = (RelativeLayout.LayoutParams) txtview.getLayoutParams();
                    RelativeLayout.LayoutParams subParams = (RelativeLayout.LayoutParams) subTxt.getLayoutParams();

                    if (closeRightOffset < 0) {
                        _btnWidth = String.valueOf(Integer.parseInt(_btnWidth) + Math.abs(closeRightOffset));
                        bannerParams.leftMargin = Math.abs(closeRightOffset) / 2;
                        imgParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        captionParams.leftMargin += Math.abs(closeRightOffset) / 2;
                        subParams.leftMargin += Math.abs(closeRightOffset) / 2;
                    }

                    if (Integer.parseInt(_cBtnTop_PSC) < 0) {
                        _ok_h = String.valueOf(Integer.parseInt(_ok_h) + Math.abs(closeTopOffset));
                        bannerParams.topMargin = Math.abs(closeTopOffset);
                        imgParams.topMargin += Math.abs(closeTopOffset);
                        captionParams.topMargin += Math.abs(closeTopOffset);
                        subParams.topMargin += Math.abs(closeTopOffset);
                    }

                    if (closeBottomOffset < 0) {
                        _ok_h = String.valueOf(Integer.parseInt(_ok_h) + closeBottomOffset);
                        bannerParams.bottomMargin = Math.abs(closeBottomOffset);
                    }

                    txtview.setLayoutParams(captionParams);
                    subTxt.setLayoutParams(subParams);
                    if (iconBitmap != null) {
                        img.setLayoutParams(imgParams);
                    }
                }

                bannerView.setLayoutParams(bannerParams);
                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_btnWidth), Integer.parseInt(_ok_h));
                Animation slideUp;
                if (payload.equals("nstl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nstc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nstr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nsts")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_ok_h));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nsbl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nsbc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nsbr")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nsbs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_ok_h));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }
                if (slideUp != null) {
                    customView.startAnimation(slideUp);
                }

                if (!payload.equals("nsbc") && !payload.equals("nstc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nsbc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nstc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }
                if (okbtn != null) {
                    okbtn.setVisibility(View.INVISIBLE);
                }
                if (x != null) {
                    x.setVisibility(View.INVISIBLE);
                }

                activity.addContentView(customView, bannerLayoutParams);

            } else if (payload.equals("nhbl")
                    || payload.equals("nhbr")
                    || payload.equals("nhbc")
                    || payload.equals("nhbs")
                    || payload.equals("nhtl")
                    || payload.equals("nhtr")
                    || payload.equals("nhtc")
                    || payload.equals("nhts")) {

                if (close != null) {
                    close.setTextSize(TypedValue.COMPLEX_UNIT_PX, WisManager.scaleForDisplay(Integer.valueOf(20), activity).intValue());
                }

                if (customView != null && customView.getParent() != null) {
                    ((ViewGroup) customView.getParent()).removeView(customView);
                }

                String _content = WisManager.buildHtmlContent(bannerConfig);

                String _htmlWidth = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(216), activity));
                String _htmlHeight = String.valueOf(WisManager.scaleForDisplay(Integer.valueOf(Integer.parseInt(_btnHeight)), activity));

                if (web != null && web.getSettings() != null) {
                    web.getSettings().setDomStorageEnabled(true);
                    web.getSettings().setJavaScriptEnabled(true);

                    web.getSettings().setBuiltInZoomControls(true);
                    web.getSettings().setUseWideViewPort(true);
                    web.getSettings().setAllowUniversalAccessFromFileURLs(false);
                    web.getSettings().setAllowFileAccessFromFileURLs(false);
                }

                if (web != null) {

                    web.setOnTouchListener(new View.OnTouchListener() {

                        int touchCount = 0;

                        boolean isTouchable = true;

                        @Override
                        public boolean onTouch(View view, MotionEvent ev) {
                            touchCount++;

                            WebView.HitTestResult result = ((WebView) view).getHitTestResult();
                            if (isTouchable) {
                                //clicked on a link
                                if (result != null && result.getType() == WebView.HitTestResult.SRC_ANCHOR_TYPE) {

                                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(result.getExtra()));

                                    if (result.getExtra().startsWith("app-settings://")) {
                                        int sdkVersion = Build.VERSION.SDK_INT;
                                        i = new Intent();
                                        i.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                                        if (sdkVersion < Build.VERSION_CODES.O) {
                                            i.putExtra("app_package", activity.getPackageName());
                                            i.putExtra("app_uid", activity.getApplicationInfo().uid);
                                        } else {
                                            i.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
                                        }
                                    }

                                    if (bannerDialog != null && bannerDialog.isShowing()) {
                                        bannerDialog.dismiss();
                                    }
                                    viewCount = viewCount + 1;

                                    activity.startActivity(i);
                                }

                                WisManager.trackAndRun(activity, bannerConfig);
                                WisManager.trackBulkView(bannerConfig);

                                isTouchable = false;
                            }
                            return ev.getAction() == MotionEvent.ACTION_MOVE;
                        }
                    });

                    web.loadDataWithBaseURL("", _content, "text/html", "UTF-8", "");
                }

                if (close != null) {
                    if (_cBtn.equals("1")) {
                        close.setVisibility(View.VISIBLE);
                    } else {
                        close.setVisibility(View.INVISIBLE);
                        if (close.getParent() != null && close.getParent() instanceof ViewGroup) {
                            ((ViewGroup) close.getParent()).removeView(close);
                        }
                    }
                }

                FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(Integer.parseInt(_htmlWidth), Integer.parseInt(_htmlHeight));
                Animation slideUp;
                if (payload.equals("nhtl")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhtc")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhtr")) {
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhts")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_htmlHeight));
                    bannerLayoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_down);
                } else if (payload.equals("nhbl")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nhbc")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nhbr")) {
                    bannerLayoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else if (payload.equals("nhbs")) {
                    bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Integer.parseInt(_htmlHeight));
                    bannerLayoutParams.gravity = Gravity.BOTTOM;
                    slideUp = AnimationUtils.loadAnimation(activity, R.anim.slide_up);
                } else {
                    slideUp = null;
                }

                if (slideUp != null) {
                    webLayer.startAnimation(slideUp);
                }

                if (!payload.equals("nhbc") && !payload.equals("nhtc")) {
                    bannerLayoutParams.setMargins(WisManager.scaleForDisplay(mrgLeft, activity), WisManager.scaleForDisplay(mrgTop, activity), WisManager.scaleForDisplay(mrgRight, activity), WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nhbc")) {
                    bannerLayoutParams.setMargins(0, 0, 0, WisManager.scaleForDisplay(mrgBottom, activity));
                } else if (payload.equals("nhtc")) {
                    bannerLayoutParams.setMargins(0, WisManager.scaleForDisplay(mrgTop, activity), 0, 0);
                }

                activity.addContentView(webLayer, bannerLayoutParams);
            }

            final View bannerRoot = customView;
            final View webRoot = webLayer;

            if (!payload.equals("img") && !bc.equals("ntimg") && !bc.equals("nts")) {
                if (bannerRoot != null) {
                    bannerRoot.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {

                            if (bl.equals("1") && bannerRoot.isShown()) {
                                bannerDialog.dismiss();
                                viewCount = viewCount + 1;
                            }
                            return false;
                        }
                    });
                }
            } else {
                //img: a touch closes the banner
                bannerRoot.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            if (bc.equals("ntimg") || bc.equals("nts")) {
                                ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                            }

                            viewCount = viewCount + 1;
                        }
                        if (viewCount < 2) {
                            viewCount = viewCount + 1;
                            showWebBanner(activity, bannerConfig, prefsEditor, bannerRoot);
                        }
                        return true;
                    }
                });
            }

            if (okbtn != null) {
                okbtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            viewCount = viewCount + 1;
                        }

                        showWebBanner(activity, bannerConfig, prefsEditor, bannerRoot);
                    }
                });
            }

            if (x != null) {
                x.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            viewCount = viewCount + 1;
                        }
                    }
                });
            }

            if (close != null) {
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bannerRoot.isShown()) {
                            bannerDialog.dismiss();
                            if (bc.equals("nt") || bc.equals("ntimg") || bc.equals("nts") || bc.equals("nth")) {
                                ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                            }

                            viewCount = viewCount + 1;
                        } else if (viewCount >= 1) {
                            if (bannerRoot != null && bannerRoot.getParent() != null) {
                                ((ViewGroup) bannerRoot.getParent()).removeView(bannerRoot);
                                bannerDialog.dismiss();
                            }
                        }

                        if (webRoot.isShown()) {
                            if (bannerDialog != null && bannerDialog.isShowing()) {
                                bannerDialog.dismiss();
                            }
                            if (webRoot != null && webRoot.isShown()) {
                                ((ViewGroup) webRoot.getParent()).removeView(webRoot);
                            }

                            viewCount = viewCount + 1;
                        }
                    }
                });
            }


            if (activity.isFinishing()) {

                if (customView.isShown()) {
                    bannerDialog.dismiss();
                    if (bc.equals("nt") || bc.equals("ntimg") || bc.equals("nts") || bc.equals("nth")) {
                        ((ViewGroup) customView.getParent()).removeView(customView);
                    }
                    viewCount = viewCount + 1;
                }

                if (webLayer != null && webLayer.isShown()) {
                    ((ViewGroup) webLayer.getParent()).removeView(webLayer);
                }
            }

        } catch (Exception e) {
            WisCommands.logDebug(preferences, "create banner failed. error : " + e.getMessage());
            e.getMessage();
        }
    }

    protected static String substringBefore(String str, String c) {
        try {
            return str.substring(0, str.indexOf(c));
        }
        catch (Exception aEx){
            aEx.getMessage();
        }

        return str;
    }

    @TargetApi(26)
    private static void applyFont(TextView tv, int id,Activity activity){
        try {
            tv.setTypeface(activity.getResources().getFont(id));
        }catch (Exception e){
            e.getMessage();
        }
    }

    private static void showBannerNotification(NotificationManager manager,NotificationCompat.Builder builder,Context context,String title,String image,String channel_id,String background_color) {
        try {
            RemoteViews view = new RemoteViews(context.getApplicationContext().getPackageName(), com.telnedex.morhipo.R.layout.wis_banner_push_layout);
            Bitmap myBitmap = downloadBitmap(image);
            view.setImageViewBitmap(com.telnedex.morhipo.R.id.banner, myBitmap);

            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context.getApplicationContext(), channel_id);
            mBuilder.setSmallIcon(getPushIconResId(context));
            mBuilder.setContentTitle(title);
            mBuilder.setVisibility(0);
            try {
                if (!background_color.equals("")) {
                    mBuilder.setColor(Color.parseColor(background_color));
                }
            } catch (Exception e) {
                e.getMessage();
            }
            builder.setVisibility(0);
            builder.setCustomContentView(view);
            builder.setPublicVersion(mBuilder.build());
            manager.notify(0, builder.build());
        }catch (Exception e){
            e.getMessage();
        }
    }

    private static void showImageNotification(final NotificationManager manager,final NotificationCompat.Builder builder, final String title, final String message, String image, final Context context){
        try {
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }

            if (!title.equals("")) {
                builder.setContentTitle(title);
            }
            if (!message.equals("")) {
                builder.setContentText(message);

                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(message);
                builder.setStyle(bigTextStyle);
            }

            ImageRequest imageRequest = new ImageRequest(image, new Response.Listener() {
                @Override
                public void onResponse(Object response) {
                    final Bitmap bmp = (Bitmap)response;
                    if (bmp != null) {
                        builder.setLargeIcon(bmp);

                        final NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
                        bigPictureStyle.bigPicture(bmp);
                        bigPictureStyle.bigLargeIcon(null);
                        builder.setStyle(bigPictureStyle);
                        manager.notify(0, builder.build());
                    }

                }
            }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    manager.notify(0, builder.build());
                }
            });
            requestQueue.add(imageRequest);

        }catch (Exception e){
            e.getMessage();
        }

    }

    protected static String getJsonString(String string, String key, String defValue, JSONObject obj) {
        String aStr;
        try {
            if (obj.getString(key) != null && !obj.getString(key).equals("") && !obj.getString(key).equals(" "))
                aStr = obj.getString(key);
            else aStr = defValue;
        } catch (JSONException e) {
            aStr = defValue;
        }
        return aStr;
    }

    private static void createCustomEvent(final String eventName){
        try {
            SharedPreferences sharedPreferences = preferences;
            final String str = "create custom event called. event name : " + eventName;
            WisCommands.logDebug(sharedPreferences, str);
        }catch (Exception e){
            e.getMessage();
        }
    }

    protected static void handleUiEvent(final Activity aActivity, final JSONObject aEvent) {
        try {
            String str1 = "ui_sb called with : ";
            JSONObject jsonObject =  aEvent;
            if (!(jsonObject instanceof JSONObject)) {
                str1 += jsonObject.toString();
            } else {
                str1 += JSONObjectInstrumentation.toString(jsonObject);
            }
            WisCommands.logDebug(preferences, str1);
            collectViewTree((ViewGroup) aActivity.getWindow().getDecorView(), "", seenViews);
            final String tEvn = getJsonString("PAGEVIEW", "shEvn", "PAGEVIEW", aEvent);
            final String eventName = getJsonString("", "evn", "", aEvent);
            final String wisCount = getJsonString("0", "shCnt", "99999", aEvent);
            final String wisFrequency = getJsonString(" ", "uvp", "", aEvent);
            final String zbid = getJsonString("0", "zbid", "0", aEvent);
            getJsonString("","bsc","",aEvent);
            if (tEvn.equals("PAGEVIEW")) {
               showIfEligible(wisFrequency, zbid, wisCount, aActivity, aEvent,preferences, null);
            } else if (tEvn.equals("PAGEEND")) {
                initTriggers(aActivity);
                bottomListener = new PageEndTrigger(aEvent, wisFrequency, zbid, wisCount, aActivity);
            } else if (tEvn.equals("SCROLLSTART")) {
                initTriggers(aActivity);
                firstScrollListener = new ScrollStartTrigger(aEvent, wisFrequency, zbid, wisCount, aActivity);
            } else if (tEvn.equals("PAGEDOWNUP")) {
                initTriggers(aActivity);
                listener = new PageDownUpTrigger(aEvent, wisFrequency, zbid, wisCount, aActivity);
            } else if (tEvn.equals("SHAKE")) {
                WisManager.eventName = "SHAKE";
                initTriggers(aActivity);
                shakeCallback = new ShakeTrigger(aEvent,wisFrequency, zbid,wisCount,aActivity);
            }else if (tEvn.equals("PAGEHALF")) {
                initTriggers(aActivity);
                halfwayListener = new PageHalfTrigger(aEvent,wisFrequency,zbid,wisCount,aActivity);
            }else if (tEvn.equals("PAGESTART")) {
                initTriggers(aActivity);
                callback = new PageStartTrigger(aEvent,wisFrequency,zbid,wisCount,aActivity);
            }else if (tEvn.equals("CUSTOMEVENT")){
                if(eventName.startsWith("wiso.custom")) {
                    String[] res = eventName.split(Pattern.quote("."));
                    Set<String> set = new LinkedHashSet<>();
                    if(preferences.getStringSet("wiso.custom.events_"+res[res.length-1], new LinkedHashSet<>()) != null){
                        set = preferences.getStringSet("wiso.custom.events_"+res[res.length-1], new LinkedHashSet<>());
                    }
                    int count = set.size();
                    set.add("ui_sb_"+count+"_"+zbid);
                    prefsEditor.putString("ui_sb_"+count+"_"+zbid,aEvent.toString());
                    prefsEditor.putStringSet("wiso.custom.events_"+res[res.length-1],set);
                    prefsEditor.commit();
                }
            }
        } catch (Exception aEx) {
            aEx.getMessage();
        }
    }


    private static String buildHtmlContent(JSONObject aProduct) {

        getJsonString("", "zbid", "", aProduct);
        final String cap = getJsonString("", "cap", "", aProduct);
        final String lf = getJsonString("", "lf", "", aProduct);
        final String ccss = getJsonString("", "ccss", "", aProduct);

        final String ev1 = getJsonString("", "ev", "", aProduct);
        final String ev2 = getJsonString("", "ev2", "", aProduct);
        final String ev3 = getJsonString("", "ev3", "", aProduct);
        final String cbf = getJsonString("", "cbf", "", aProduct);

        String headTag = AppUtils.concatTwoStrings("<head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\"/>",
                "<script src=\"https://ajax.googleapis.com/ajax/libs/jquery/1.12.4/jquery.min.js\"></script>");

        String[] script_csses = lf.split("\\|");
        for (String url : script_csses) {
            if (url.contains("css")) {
                headTag += "<link rel=\"stylesheet\" type=\"text/css\" href=\"https:" + url + "\" />";
            } else if (url.contains("js")) {
                headTag += "<script type=\"text/javascript\" src=\"https:" + url + "\"></script>";
            }
        }

        headTag +="<style>"+ccss+"</style>";
        String htmlContent = "<!DOCTYPE html><html lang=\"en\">" + headTag + "</head><body>" + cap;
        String jsUrl = "";

        if(ev1.startsWith("function")) {
            jsUrl += "eval(" + ev1 + ");";
        }else if(!ev1.equals("")){
            jsUrl += "eval(function(){"+ ev1 + "}());";
        }

        if(ev2.startsWith("function")) {
            jsUrl += "eval(" + ev2 + ");";
        }else if(!ev2.equals("")){
            jsUrl += "eval(function(){"+ ev2 + "}());";
        }

        if(ev3.startsWith("function")) {
            jsUrl += "eval(" + ev3 + ");";
        }else if(!ev3.equals("")){
            jsUrl += "eval(function(){"+ ev3 + "}());";
        }

        if(cbf.startsWith("function")){
            jsUrl += "(" + cbf + "(banner_params));";
        }else if(!cbf.equals("")){
            jsUrl += "(function(){"+ cbf + "}(banner_params));";
        }

        StringBuilder sb = AppUtils.concatTwoToBuilder(htmlContent, "<script>var banner_params=");
        String str = "";
        JSONObject ann = aProduct;

        if (!(ann instanceof JSONObject)) {
            str += ann.toString();
        } else {
            str += JSONObjectInstrumentation.toString(ann);
        }

        AppUtils.appendFourStrings(sb,
                str,
                ";var ev_func=function(){",
                jsUrl,
                "};ev_func();</script>");


        htmlContent =  sb.toString() + "</body>";
        htmlContent += "</html>";
        htmlContent = htmlContent.trim();

        try {
            if (preferences != null) {
                WisCommands.logDebug(preferences,"html content : "+htmlContent);
            }
        }catch (Exception a){
            a.getMessage();
        }

        return htmlContent;

    }

    protected static String buildQueryString(Map<String, String> params, String query) {
        String urlParams = query;
        try {

            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (!entry.getKey().startsWith("_")) {
                    if (urlParams.equals("")) {
                        urlParams += encodeParam(entry.getKey(), entry.getValue());
                    } else {
                        urlParams += encodeParam(entry.getKey(), entry.getValue());
                    }
                } else if (entry.getKey().equals("_spid") || entry.getKey().equals("_spiid")){
                    if(urlParams.equals("")){
                        urlParams += encodeParam(entry.getKey(), entry.getValue());
                    } else {
                        urlParams += encodeParam(entry.getKey(), entry.getValue());
                    }
                }
            }
        }catch (Exception e){
            e.getMessage();
        }

        return urlParams;
    }

    /**
     * Starts a page view. It moves pending items into adetails, removes banner views left on the
     * activity, merges map options into the stored settings, updates visit counters, handles push
     * token state and queues the pageview request. It never throws; every failure returns this.
     * The item move and the resets run before the null-context check, so they take effect even
     * when nothing else does.
     */
    public WisManager execute(Context context, Map map) {
        try {
            // items added since the last call become the current item details
            adetails.clear();
            adetails.addAll(itemList);
            itemList.clear();
            lastError = "";
            debugEnabled = false;
            viewCount = 0;
        } catch (Exception ex) {
            ex.getMessage();
            return this;
        }

        if (context == null) return this;

        try {
            preferences = context.getSharedPreferences("wis_defaults", 0);
            messagePrefs = context.getSharedPreferences("wis_messages", 0);
            WisCommands.logDebug(preferences, "execute called");
        } catch (Exception ex) {
            ex.getMessage();
            return this;
        }

        if (map == null) map = new HashMap();

        try {
            // Seconds since the epoch; all visit times below use this unit.
            currentTime = new Date().getTime() / 1000L;

            // A non-Activity context stops here after currentTime is set but before any setting is
            // stored.
            if (context instanceof Activity) {
                currentActivity = (Activity) context;
            } else {
                WisCommands.logDebug(preferences, "context type is not activity");
                return this;
            }

            // Each banner view is removed in its own try, so a failure on one still lets the
            // others go. This leaves the activity without views from an earlier call.
            try {
                if (currentActivity.findViewById(com.telnedex.morhipo.R.id.wiswebview) != null) {
                    WebView wv = (WebView) currentActivity.findViewById(com.telnedex.morhipo.R.id.wiswebview);
                    ((ViewGroup) wv.getParent()).removeView(wv);
                    WisCommands.logDebug(preferences, "inline banner removed from parent");
                }
            } catch (Exception ex) {
                WisCommands.logDebug(preferences, "inline banner not found");
            }

            try {
                if (currentActivity.findViewById(com.telnedex.morhipo.R.id.wispop) != null) {
                    View v = currentActivity.findViewById(com.telnedex.morhipo.R.id.wispop);
                    ((ViewGroup) v.getParent()).removeView(v);
                    WisCommands.logDebug(preferences, "popup banner removed from parent");
                }
            } catch (Exception ex) {
                WisCommands.logDebug(preferences, "popup banner not found");
            }

            try {
                if (currentActivity.findViewById(com.telnedex.morhipo.R.id.wisweblayer) != null) {
                    View v = currentActivity.findViewById(com.telnedex.morhipo.R.id.wisweblayer);
                    ((ViewGroup) v.getParent()).removeView(v);
                    WisCommands.logDebug(preferences, "webview banner removed from parent");
                }
            } catch (Exception ex) {
                WisCommands.logDebug(preferences, "webview banner not found");
            }

            // The queue is created once and shared by later calls.
            if (requestQueue == null) {
                requestQueue = Volley.newRequestQueue(context);
            }

            extraParams = map;
            WisCommands.logDebug(preferences, "execute called with map : " + WisCommands.mapToString(extraParams));
            clearCustomEventPrefs();

            if (isInboxEnabled(currentActivity)) {
                WisCommands.logDebug(preferences, "appinbox enable. checking messages..");
                WisInbox.deleteExpiredMessages(currentActivity);
            }

            prefsEditor = preferences.edit();

            // A non-numeric id with a dash keeps only the part after the first dash: "ab-123"
            // becomes "123", and "a-b-c" becomes "b-c".
            if (!isNumeric(companyId) && companyId.contains("-")) {
                int dashIdx = companyId.indexOf("-");
                companyId = companyId.substring(dashIdx + 1);
            }

            prefsEditor.putString("_s", companyId);
            prefsEditor.putString("_cburl", appKey);
            prefsEditor.commit();

            if (currentActivity != null) {
                String activityName = currentActivity.getClass().getName();
            }

            // _cburl was stored above without this trailing slash.
            if (!appKey.endsWith("/")) {
                appKey = appKey + "/";
            }

            if (map.get("_enable_orientation") != null) {
                orientation = (String) map.get("_enable_orientation");
            }
            if (map.get("s_top") != null) {
                scrollOffset = (String) map.get("s_top");
            }
            if (map.get("s_btm") != null) {
                bottomSpace = (String) map.get("s_btm");
            }
            if (map.get("s_end") != null) {
                endSpace = (String) map.get("s_end");
            }
            if (map.get("shkthr") != null) {
                shakeThreshold = (String) map.get("shkthr");
            }
            // An empty _anid leaves the stored uid unchanged.
            if (map.get("_anid") != null && !map.get("_anid").equals("")) {
                prefsEditor.putString("uid", map.get("_anid").toString());
                prefsEditor.commit();
            }
            if (map.get("_secureonly") != null) {
                prefsEditor.putString("_secureonly", map.get("_secureonly").toString());
                prefsEditor.commit();
                String secureOnly = (String) map.get("_secureonly");
            }
            if (map.get("_runc") != null) {
                bannerWidth = (String) map.get("_runc");
            }
            if (map.get("_runv") != null) {
                onViewAction = (String) map.get("_runv");
            }
            if (map.get("_runa") != null) {
                appKey2 = (String) map.get("_runa");
            }
            if (map.get("_runi") != null) {
                campaignId = (String) map.get("_runi");
            }
            if (map.get("_adetaildecimalchar") != null) {
                decimalSeparator = (String) map.get("_adetaildecimalchar");
            }

            // Push can only be switched on from the map. Any value other than "1" falls back to
            // the stored setting, and to "0" when nothing is stored.
            if (map.get("_enable_push") != null && map.get("_enable_push").toString().equals("1")) {
                prefsEditor.putString("_enable_push", "1");
                prefsEditor.commit();
            } else if (preferences.getString("_enable_push", null) != null) {
                prefsEditor.putString("_enable_push", preferences.getString("_enable_push", null));
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_enable_push", "0");
                prefsEditor.commit();
            }

            // This mirrors the push flag: only "0" from the map changes it, and the default is
            // "1".
            if (map.get("_status_bar") != null && map.get("_status_bar").toString().equals("0")) {
                prefsEditor.putString("_status_bar", "0");
                prefsEditor.commit();
            } else if (preferences.getString("_status_bar", null) != null) {
                prefsEditor.putString("_status_bar", preferences.getString("_status_bar", null));
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_status_bar", "1");
                prefsEditor.commit();
            }

            // Unlike the two flags above, any map value replaces the stored one.
            if (map.get("_enable_hash") != null) {
                prefsEditor.putString("_enable_hash", map.get("_enable_hash").toString());
                prefsEditor.commit();
            } else if (preferences.getString("_enable_hash", null) != null) {
                prefsEditor.putString("_enable_hash", preferences.getString("_enable_hash", null));
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_enable_hash", "0");
                prefsEditor.commit();
            }

            // These settings are not sticky. When the key is missing from the map, the default is
            // written again and replaces any value from an earlier call.
            if (map.get("_default_cdn_domain") != null) {
                prefsEditor.putString("_default_cdn_domain", map.get("_default_cdn_domain").toString());
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_default_cdn_domain", "//dbfukofby5ycr.cloudfront.net");
                prefsEditor.commit();
            }

            if (map.get("_utm_source") != null) {
                prefsEditor.putString("_utm_source", map.get("_utm_source").toString());
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_utm_source", "utm_source");
                prefsEditor.commit();
            }

            if (map.get("_utm_medium") != null) {
                prefsEditor.putString("_utm_medium", map.get("_utm_medium").toString());
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_utm_medium", "utm_medium");
                prefsEditor.commit();
            }

            if (map.get("_utm_content") != null) {
                prefsEditor.putString("_utm_content", map.get("_utm_content").toString());
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_utm_content", "utm_content");
                prefsEditor.commit();
            }

            if (map.get("_utm_term") != null) {
                prefsEditor.putString("_utm_term", map.get("_utm_term").toString());
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_utm_term", "utm_term");
                prefsEditor.commit();
            }

            if (map.get("_utm_campaign") != null) {
                prefsEditor.putString("_utm_campaign", map.get("_utm_campaign").toString());
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_utm_campaign", "utm_campaign");
                prefsEditor.commit();
            }

            // The subscription type is set only while it is still "0", so a value chosen on an
            // earlier call is kept. Huawei availability replaces "4" with "13".
            if (areNotificationsEnabled(context) && isPushEnabled(context) && preferences.getString("wissubstype", "0").equals("0")) {
                prefsEditor.putString("wissubstype", "4");
                if (HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(currentActivity) == 0) {
                    prefsEditor.putString("wissubstype", "13");
                }
                prefsEditor.commit();
            }

            String ls = "|";
            if (map.get("ls") != null) {
                ls = map.get("ls").toString();
            }

            String ps = "";
            if (map.get("ps") != null) {
                ps = map.get("ps").toString();
            }

            String pParam = "";
            if (map.get("p") != null && map.get("p") != "") {
                pParam = map.get("p").toString();
            }

            String aParam = "a";
            if (map.get("a") != null) {
                aParam = map.get("a").toString();
            }

            // _vto and _req_to fall back to "30" and "6000" when they are missing or not numeric.
            if (map.get("_vto") != null && isNumeric(map.get("_vto").toString())) {
                pendingContent = map.get("_vto").toString();
            } else {
                pendingContent = "30";
            }

            if (map.get("_req_to") != null && isNumeric(map.get("_req_to").toString())) {
                endpointBase = map.get("_req_to").toString();
            } else {
                endpointBase = "6000";
            }

            if (map.get("_runar") != null) {
                dismissedEventName = map.get("_runar").toString();
            }

            // These keys are added to the caller's own map, which extraParams also refers to,
            // after the options above were read from it.
            map.put("s", companyId);
            map.put("sscookie", sessionCookie);
            // endpointBase is numeric by now, either the checked map value or "6000". It becomes
            // the first argument of the pageview RetryPolicy.
            pendingCount = Integer.parseInt(endpointBase);

            if (map.get("_cstto") != null) {
                sessionId = (String) map.get("_cstto");
            }
            if (map.get("_csttoi") != null) {
                cstTimeoutInt = (String) map.get("_csttoi");
            }

            // vt_wfc: visit start time, vt_fs: visit count, pvc: page view count of the visit
            long vt_wfc = 0;
            long vt_fs = 0;
            long pvc = 0;

            if (preferences.getString("vt", null) != null && isNumeric(preferences.getString("vt", null))) {
                vt_wfc = Long.parseLong(preferences.getString("vt", null));
            }

            Map<String, ?> allPrefs = preferences.getAll();

            // This is compared against currentTime, which is in seconds, so despite its name the
            // value is a number of seconds. With _vto 30 and a timeMultiplier of 60 it is 1800. A
            // null timeMultiplier throws on unboxing, and the outer catch returns early.
            long timeoutMs = isNumeric(pendingContent) ? Long.parseLong(pendingContent) * (long) timeMultiplier : 1800L;
            long now = currentTime;

            // the previous visit timed out: start a new one
            if ((vt_wfc + timeoutMs) < now) {
                // A missing or unparsable visit count restarts at 0, so the new visit becomes 1.
                // With no stored "vt" the visit start is 0, so the first call always takes this
                // branch.
                long vc;
                try {
                    vc = Long.parseLong(preferences.getString("vc", null));
                } catch (Exception ex) {
                    ex.getMessage();
                    vc = 0;
                }
                vc += 1;
                // vt_fs is still 0 here, so "pvc" is written as "0". The uids block below reads it
                // back and stores 1, so the first page view of a new visit counts as 1.
                prefsEditor.putString("pvc", String.valueOf(vt_fs));
                prefsEditor.putString("vc", String.valueOf(vc));
                prefsEditor.putString("vt", String.valueOf(now));
                prefsEditor.putString("wis_vstp", String.valueOf(vt_wfc));
                // allPrefs was read before the edits above, so this loop sees the keys as they
                // stood at the start of the call. Every visitcount_ key is dropped when a new
                // visit starts.
                for (Map.Entry<String, ?> entry : allPrefs.entrySet()) {
                    if (entry.getKey().toString().startsWith("visitcount_")) {
                        prefsEditor.remove(entry.getKey());
                        prefsEditor.commit();
                    }
                }
                prefsEditor.putString("visitflag", "true");
                prefsEditor.commit();
                vt_fs = vc;
                vt_wfc = now;
            } else {
                prefsEditor.putString("wis_vstp", String.valueOf(vt_wfc));
                prefsEditor.commit();
            }

            // No uids yet means a first run. A fresh uid is made, and first visit, visit start and
            // current time all take the same value: with ls "|" and time 500 this is
            // "<uid>|500|500|500".
            if (preferences.getString("uids", null) == null) {
                String newUid = UUID.randomUUID().toString();
                long nowSec = currentTime;
                String uids = newUid + ls + nowSec + ls + nowSec + ls + nowSec;

                prefsEditor.putString("uid", String.valueOf(newUid));
                prefsEditor.putString("uids", String.valueOf(uids));
                prefsEditor.putString("vt", String.valueOf(nowSec));
                prefsEditor.putString("fvt", String.valueOf(nowSec));
                prefsEditor.putString("pvc", String.valueOf(1));
                prefsEditor.putString("wis_vstp", String.valueOf(nowSec));
                prefsEditor.putString("vc", String.valueOf(1));
                prefsEditor.putString("visitflag", "true");
                prefsEditor.commit();

                vt_fs = 1;
                pvc = 1;
            } else if (preferences.getString("uids", null) != null) {
                String uid = preferences.getString("uid", null);
                long nowSec = currentTime;

                long vt;
                long fs_vt;

                if (preferences.getString("vt", null) == null) {
                    vt = currentTime;
                } else {
                    try {
                        vt = Long.parseLong(preferences.getString("vt", null));
                    } catch (Exception ex) {
                        ex.getMessage();
                        vt = vt_wfc;
                    }
                }

                if (preferences.getString("fvt", null) == null) {
                    fs_vt = currentTime;
                } else {
                    try {
                        fs_vt = Long.parseLong(preferences.getString("fvt", null));
                    } catch (Exception ex) {
                        ex.getMessage();
                        fs_vt = 0;
                    }
                }

                long pwc;
                if (preferences.getString("pvc", null) != null) {
                    try {
                        pwc = Long.parseLong(preferences.getString("pvc", null));
                    } catch (Exception ex) {
                        ex.getMessage();
                        pwc = 0;
                    }
                } else {
                    pwc = 0;
                }

                // If "vc" does not parse, vt_fs keeps the count set by the new-visit branch, or 0.
                if (preferences.getString("vc", null) != null) {
                    try {
                        vt_fs = Long.parseLong(preferences.getString("vc", null));
                    } catch (Exception ex) {
                        ex.getMessage();
                    }
                }

                // Every execute call within one visit adds one page view.
                pvc = pwc + 1;
                long currentVt = vt;
                // The layout is uid, first visit time, visit start and now, joined by ls. With uid
                // u1, fvt 100, vt 500, now 520 and ls "|" this gives "u1|100|500|520".
                String uids = uid + ls + fs_vt + ls + currentVt + ls + nowSec;

                prefsEditor.putString("pvc", String.valueOf(pvc));
                prefsEditor.putString("vc", String.valueOf(vt_fs));
                prefsEditor.putString("uid", String.valueOf(uid));
                prefsEditor.putString("uids", String.valueOf(uids));
                prefsEditor.putString("vt", String.valueOf(currentVt));
                prefsEditor.putString("fvt", String.valueOf(fs_vt));
                prefsEditor.commit();
            }

            // first page view of the first visit
            if (vt_fs == 1 && pvc == 1) {
                prefsEditor.putString("ftu", "1");
                prefsEditor.commit();
            } else {
                prefsEditor.remove("ftu");
                prefsEditor.commit();
            }

            if (preferences.getString("_token_state", null) == null) {
                prefsEditor.putString("_token_state", "false");
                prefsEditor.commit();
            }

            // The push request goes out only on the first page view of a visit, or when a cuid is
            // given that differs from the one stored by the previous call. This check must run
            // before the _cuid update below, which overwrites that stored value.
            if (!areNotificationsEnabled(currentActivity) || !isPushEnabled(currentActivity) || (pvc != 1 && (map.get("cuid") == null || map.get("cuid").equals(preferences.getString("_cuid", null))))) {
                WisCommands.logDebug(preferences, "wis push/system push disable.");
            } else {
                WisCommands.logDebug(preferences, "system push/wis push enable. new visit started or member id changed");
                if (preferences.getString("wis_token", null) != null) {
                    String pushUrl = buildRequestUrl("push", map, context);
                    if (!pushUrl.equals("") && !preferences.getString("wissubstype", "0").equals("0")) {
                        sendRequest(pushUrl);
                    } else {
                        WisCommands.logDebug(preferences, "substype not set or push request null");
                    }
                } else {
                    WisCommands.logDebug(preferences, "token not set yet.");
                    // Marks the token as missing so the registration block below asks for one in
                    // this same call.
                    prefsEditor.putString("_token_state", "false");
                    prefsEditor.commit();
                }
            }

            // This must stay after the push check above, which compares against the old _cuid.
            // Without a cuid, _cuid is cleared to an empty string while cuid2 keeps the last given
            // value.
            if (map.get("cuid") != null) {
                prefsEditor.putString("_cuid", map.get("cuid").toString());
                prefsEditor.putString("cuid2", map.get("cuid").toString());
                prefsEditor.commit();
            } else {
                prefsEditor.putString("_cuid", "");
                prefsEditor.commit();
            }

            // no push token yet: register with Google services, or with Huawei services when Google's are missing
            if (areNotificationsEnabled(currentActivity) && isPushEnabled(currentActivity)
                    && preferences.getString("_token_state", null) != null
                    && preferences.getString("_token_state", null).equals("false")) {
                // A result other than 0 means Google Play services are not usable on this device.
                if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(currentActivity) != 0) {
                    // Huawei services are tried only when Google's are unusable; 0 means they are
                    // available.
                    if (areNotificationsEnabled(currentActivity) && isPushEnabled(currentActivity) && HuaweiMobileServicesUtil.isHuaweiMobileServicesAvailable(currentActivity) == 0) {
                        prefsEditor.putString("wissubstype", "13");
                        prefsEditor.commit();
                        fetchHuaweiToken(currentActivity, map);
                    } else {
                        prefsEditor.putString("wissubstype", "4").commit();
                    }
                } else {
                    prefsEditor.putString("wissubstype", "4");
                    prefsEditor.commit();
                    registerPushToken(currentActivity, map);
                }
            }

            String pAdjusted = replaceTurkishChars(pParam);
            HashMap<String, String> pageviewParams = new HashMap<>();
            pageviewParams.put("a", aParam);
            String pageviewUrl = buildRequestUrl("standart", pageviewParams, context);

            // No pageview is queued when companyId is null.
            if (companyId != null && currentActivity != null) {
                Request<JSONArray> req = new PageviewRequest(
                    0, pageviewUrl, null,
                    new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            JSONArray jsonObject = (JSONArray) response;
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            WisCommands.logDebug(preferences, AppUtils.newBuilderWith("pageview request failed. error : ").append(error.getMessage()).toString());
                        }
                    },
                    currentActivity
                );
                req.setTag("Mivetra");
                req.setRetryPolicy(new DefaultRetryPolicy(pendingCount, 1, 1.0f));
                requestQueue.add(req);
                WisCommands.logDebug(preferences, "pageview request : " + pageviewUrl);
            }

            return this;
        } catch (Exception ex) {
            ex.getMessage();
            return this;
        }
    }

    /**
     * Normalises quantity and price and queues a JSON item for the next execute call, which moves
     * it into adetails. Returns true even when the item is dropped. Returns false only when
     * something throws, such as a null argument or a decimalSeparator never set by execute.
     */
    public boolean addItem(String id, String quantity, String price, String cat, String title) {
        try {
            WisCommands.logDebug(preferences, "add item called");

            // Keeps digits, the backslash and the separator. With separator "," the price
            // "1.234,56 TL" becomes "1234,56" here and "1234.56" below.
            String qnt = quantity.replaceAll("[^0-9\\\\" + decimalSeparator + "]", "");
            String prc = price.replaceAll("[^0-9\\\\" + decimalSeparator + "]", "");

            if (!decimalSeparator.equals(".")) {
                // The separator is used as a regular expression here; the "." case is skipped
                // above.
                qnt = qnt.replaceAll(decimalSeparator, ".");
                prc = prc.replaceAll(decimalSeparator, ".");
            }

            // An empty or unparsable value becomes "0".
            if (!prc.equals("")) {
                boolean isNum = true;
                try {
                    Double.parseDouble(prc);
                } catch (NumberFormatException nfe) {
                    isNum = false;
                }
                if (!isNum) prc = "0";
            } else {
                prc = "0";
            }

            if (!qnt.equals("")) {
                boolean isNum = true;
                try {
                    Double.parseDouble(qnt);
                } catch (NumberFormatException nfe) {
                    isNum = false;
                }
                if (!isNum) qnt = "0";
            } else {
                qnt = "0";
            }

            String item = "{\"id\":\"" + id + "\",\"prc\":\"" + prc + "\",\"qnt\":\"" + qnt + "\",\"cat\":\"" + cat + "\",\"ttl\":\"" + title + "\"}";

            // Items without an id, or with quantity exactly "0", are not queued. "0.0" is not
            // equal to "0" and is kept.
            if (!id.equals("") && !qnt.equals("") && !qnt.equals("0")) {
                WisCommands.logDebug(preferences, "add item . item string : " + item);
                itemList.add(item);
            }

            return true;
        } catch (Exception ex) {
            ex.getMessage();
            WisCommands.logDebug(preferences, AppUtils.newBuilderWith("add item failed. error : ").append(ex.getMessage()).toString());
            return false;
        }
    }

    public void saveTestParameters(Activity activity, Uri deepLink, Bundle extras){
        SharedPreferences preferences = null;
        try{
        if(activity == null){
            Log.v("mivetra_log","saveTestParameters --> activity null");
            return;
        }

            if(requestQueue == null) {
                requestQueue = Volley.newRequestQueue(activity);
            }
            preferences = activity.getSharedPreferences(
                    "wis_defaults", Context.MODE_PRIVATE);

            WisCommands.logDebug(preferences, "trackDeepLink/saveTestParameters called.");

            SharedPreferences.Editor editor = preferences.edit();

            HashMap<String, String> deepLinkParams = new HashMap<>();

            Map<String, String> map = new HashMap<String, String>();


            // params yakalama
            if(deepLink != null && deepLink.getEncodedQuery() != null) {
                String linkQuery = deepLink.getEncodedQuery()
                        .toString();

                String[] testParams = linkQuery.split("&");
                for (String param : testParams) {
                    String[] sections = param.split("=");
                    if (sections.length > 1) {
                        map.put(sections[0], sections[sections.length - 1]);
                    } else if (sections.length == 1) {
                        map.put(sections[0], "");
                    }
                }

                // preview links are stored only when hashing is off or the hash matches
                if(preferences.getString("_enable_hash", null) != null && (preferences.getString("_enable_hash", null).equals("0") || (map.get("wishash") != null && preferences.getString("_enable_hash", null).equals(map.get("wishash")) ) ) && map.get("mivetra") !=null && map.get("mivetra").equals("preview")){

                    for (Map.Entry<String, String> entry : map.entrySet()) {
                        editor.putString(entry.getKey(), entry.getValue());
                        editor.commit();
                    }
                }
            }


            String utmSourceStr = preferences.getString("_utm_source", "utm_source");

            String utmMediumStr = preferences.getString("_utm_medium", "utm_medium");

            String utmCampaignStr = preferences.getString("_utm_campaign", "utm_campaign");

            String utmTermStr = preferences.getString("_utm_term", "utm_term");

            String utmContentStr = preferences.getString("_utm_content", "utm_content");

            if(map.size()>0){

                if(map.get("wisparam") != null) {
                    editor.putString("wisparam", map.get("wisparam"));
                }
                if(map.get(utmSourceStr) != null) {
                    editor.putString(utmSourceStr, map.get(utmSourceStr));
                }
                if(map.get(utmMediumStr) != null) {
                    editor.putString(utmMediumStr, map.get(utmMediumStr));
                }
                if(map.get(utmCampaignStr) != null) {
                    editor.putString(utmCampaignStr, map.get(utmCampaignStr));
                }
                if(map.get(utmTermStr) != null) {
                    editor.putString(utmTermStr, map.get(utmTermStr));
                }
                if(map.get(utmContentStr) != null) {
                    editor.putString(utmContentStr, map.get(utmContentStr));
                }
                editor.commit();
            }




            //if push preview param is on the link send a call to server

            if(map.get("wis_p_preview") != null && map.get("wis_p_preview").equals("1") ){
                HashMap<String,String> pushparams = new HashMap<String,String>();
                if(map.get("hash") != null){
                    pushparams.put("hash", map.get("hash"));
                }
                if(map.get("sid") != null){
                    pushparams.put("sid", map.get("sid"));
                }
                if(map.get("nid") != null){
                    pushparams.put("nid",map.get("nid"));
                }
                //if a token is stored send it also
                if(WisManager.preferences.getString("wis_token",null)!=null){
                    pushparams.put("endpoint", WisManager.preferences.getString("wis_token",null));
                }

                pushparams.put("preview","2");
                pushparams.put("s",companyId);
                String trackcall = WisManager.this.buildRequestUrl("pushpreview",pushparams,activity);
                WisManager.this.sendRequest(trackcall);

            }


            if (extras == null) {
                return;
            }

            JSONObject clickEventHere = new JSONObject();

            String appid = "3";
            if(extras.getString("zbidapp") != null){
                appid = extras.getString("zbidapp");

                deepLinkParams.put("appid", extras.getString("zbidapp"));
                try {
                    clickEventHere.put("appid", extras.getString("zbidapp"));
                }catch (JSONException ex){
                    ex.getMessage();
                }
            }

            String clickid = "1";
            if(extras.getString("zbidclid") != null){
                clickid = extras.getString("zbidclid");
                deepLinkParams.put("clickid", extras.getString("zbidclid"));
                try {
                    clickEventHere.put("clickid", extras.getString("zbidclid"));
                }catch (JSONException ex){
                    ex.getMessage();
                }
            }


            if(extras.getString("zbidn") != null){
                deepLinkParams.put("n",extras.getString("zbidn"));
                try {
                    clickEventHere.put("n",extras.getString("zbidn"));
                }catch (JSONException ex){
                    ex.getMessage();
                }
            }

            if(extras.getString("zbidcn") != null){
                deepLinkParams.put("cn",extras.getString("zbidcn"));
                try {
                    clickEventHere.put("cn",extras.getString("zbidcn"));
                }catch (JSONException ex){
                    ex.getMessage();
                }
            }

            if(extras.getString("zbidcln") != null){
                deepLinkParams.put("clickname",extras.getString("zbidcln"));
                try {
                    clickEventHere.put("clickname",extras.getString("zbidcln"));
                }catch (JSONException ex){
                    ex.getMessage();
                }
            }

            if(extras.getString("zbidappn") != null){
                deepLinkParams.put("appname",extras.getString("zbidappn"));
                try {
                    clickEventHere.put("appname",extras.getString("zbidappn"));
                }catch (JSONException ex){
                    ex.getMessage();
                }
            }


            try {
                clickEventHere.put("clcend", WisManager.sessionId);
            }catch (JSONException ex){
                ex.getMessage();
            }

            if(extras.getString("zbid") != null){

                WisCommands.logDebug(preferences, "trackDeepLink/saveTestParameters zbid not null");

                long newlzbid=currentTime+(Long.parseLong(sessionId)*timeMultiplier);
                String zbid = extras.getString("zbid");
                editor.putString("wis_lzbid"+appid, zbid + ":" + clickid + " " + newlzbid);
                editor.putString("wis_c_"+zbid, zbid + ":" + clickid + " " + newlzbid);
                editor.commit();

                trackIfEnabled(activity, zbid);

                if(preferences.getString("_s",null)!=null){
                    deepLinkParams.put("s",preferences.getString("_s",null).toString());
                }
                deepLinkParams.put("zbid", zbid);
                deepLinkParams.put("wiscfrom","pushclick");

                try {
                    clickEventHere.put("zbid", zbid);
                }catch (JSONException ex){
                    ex.getMessage();
                }

                String a = "c";
                deepLinkParams.put("a",a);

                if(extras.getString("wisxid")!=null){
                    deepLinkParams.put("wis_subscription_id",extras.getString("wisxid"));
                }

                WisCommands.logDebug(preferences, "trackDeepLink/saveTestParameters map --> "+WisCommands.mapToString(deepLinkParams));
                String clickEventUrl = WisManager.this.buildRequestUrl("track", deepLinkParams,activity);
                String currentclassString = activity.getLocalClassName();
                invokeActivityMethod(activity,WisManager.bannerWidth,clickEventHere,activity.getLocalClassName());
                WisManager.this.sendRequest(clickEventUrl);
            }

        }catch (Exception e){
            if (preferences != null) {
                WisCommands.logDebug(preferences, "trackDeepLink/saveTestParameters error message : "+e.getMessage());
            }
            e.getMessage();
        }
    }

    public void createEvent(String eventName)
    {

        try{
            WisCommands.logDebug(preferences, "create event called. event name : "+eventName);

            if(preferences.getStringSet("wiso."+"custom.events_"+eventName, new LinkedHashSet<String>())!=null){

                Set<String> eventsSets = preferences.getStringSet("wiso."+"custom.events_"+eventName, new LinkedHashSet<String>());

                //sort the keys
                TreeSet<String> sortedevents = new TreeSet<>();
                sortedevents.addAll(eventsSets);

                for(String key: sortedevents){

                    JSONObject eventJSON;
                    try{
                        eventJSON = new JSONObject(preferences.getString(key,null));
                    }catch (Exception ex){
                        continue;
                    }

                    if(key.startsWith("ui_sb_")){
                        final String shownCount = getJsonString("99999","shCnt", "99999", eventJSON);
                        final String uvp = getJsonString("","uvp", "", eventJSON);
                        final String zbid = getJsonString("0","zbid", "0", eventJSON);

                        final String imgUrl = getJsonString("","img", "", eventJSON);

                        ImageRequest request;

                        // the alert is shown whether or not the image could be fetched
                        if(imgUrl.startsWith("//")){
                            request = new ImageRequest(
                                    "https:"+imgUrl,
                                    new Response.Listener() {
                                        @Override
                                        public void onResponse(Object response) {
                                            Bitmap mBitmap = (Bitmap) response;
                                            showIfEligible(uvp, zbid, shownCount, currentActivity, eventJSON, WisManager.preferences, mBitmap);
                                        }
                                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    showIfEligible(uvp, zbid, shownCount, currentActivity, eventJSON, WisManager.preferences, null);
                                }
                            });
                        }else{
                            request = new ImageRequest(
                                    imgUrl,
                                    new Response.Listener() {
                                        @Override
                                        public void onResponse(Object response) {
                                            Bitmap mBitmap = (Bitmap) response;
                                            showIfEligible(uvp, zbid, shownCount, currentActivity, eventJSON, WisManager.preferences, mBitmap);
                                        }
                                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    showIfEligible(uvp, zbid, shownCount, currentActivity, eventJSON, WisManager.preferences, null);
                                }
                            });
                        }

                        requestQueue.add(request);
                        preferences.edit().remove("wiso."+"custom.events_"+eventName).commit();

                    }
                    // add_act_ events
                    if(key.startsWith("add_act_")){
                        final String createEventId = getJsonString("","id", "", eventJSON);

                        final String lzbid = getJsonString("","lzbid", "", eventJSON);

                        final String event = getJsonString("PAGEVIEW","e", "PAGEVIEW", eventJSON);
                        final String campaignId = getJsonString("","ce", "", eventJSON);
                        final String version = getJsonString("1","v", "1", eventJSON);
                        final String lastVersion = getJsonString("","lv", "", eventJSON);

                        final String timeOffsetSeconds = getJsonString("","to", "0", eventJSON);
                        final String lastTimeOffsetSeconds = getJsonString("","lto", "", eventJSON);
                        final String pageType = getJsonString("","pt", "", eventJSON);
                        final String deviceId = getJsonString("","di","", eventJSON);

                        final String trackId = getJsonString("","trid","", eventJSON);
                        final String wiscmmtyp = getJsonString("","wiscmmtyp","", eventJSON);
                        final String wiscmmdelay = getJsonString("","wiscmmdelay","", eventJSON);
                        final String wiscmmid = getJsonString("","wiscmmid","", eventJSON);
                        final String at = getJsonString("","at","", eventJSON);
                        final String bvw = getJsonString("","bvw","0", eventJSON);

                        final String spid = getJsonString("","_spid","0", eventJSON);
                        final String spidf = getJsonString("","_spidf","0", eventJSON);
                        final String spiid = getJsonString("","_spiid","0", eventJSON);
                        final String aname = getJsonString("","n","", eventJSON);


                        Integer lto = Integer.valueOf(lastTimeOffsetSeconds);

                        long lastTime = currentTime+(lto*timeMultiplier);

                        Map<String,String> lzbids = collectPrefixedValues("wis_lzbid", preferences);
                        Map<String,String> cookies = collectPrefixedValues("wis_c_", preferences);
                        Map<String,String> interactions = collectPrefixedValues("wis_i_", preferences);
                        String clistr = "";

                        // "lzbid" = "1" sends the last zbid per app, otherwise every stored cookie
                        if(lzbid.equals("1")){
                            for(Map.Entry<String, String> app: lzbids.entrySet()) {
                                if(app.getValue().contains(":")){
                                    clistr=clistr+app.getValue()+",";
                                }else{
                                    clistr=clistr+app.getValue()+":1,";
                                }

                            }
                        }else{
                            for (Map.Entry<String, String> cookie : cookies.entrySet()) {

                                String zbidKey = cookie.getKey().replace("wis_c_","");
                                if(cookie.getValue().contains(":")){
                                    clistr=clistr+cookie.getValue()+",";
                                }else{
                                    clistr=clistr+zbidKey+":"+cookie.getValue()+",";
                                }
                            }
                        }
                        if(clistr.equals("")==false){
                            clistr=clistr.substring(0,clistr.length()-1);
                        }

                        HashMap<String,String> addactionparams = new HashMap<>();

                        String vzbidstr = "";

                        for(Map.Entry<String, String> app: interactions.entrySet()) {
                            vzbidstr=vzbidstr+app.getValue()+",";
                        }
                        if(vzbidstr.equals("")==false){
                            vzbidstr=vzbidstr.substring(0,vzbidstr.length()-1);
                        }
                        addactionparams.put("vzbid",vzbidstr);
                        addactionparams.put("a","a");
                        addactionparams.put("at", at);
                        addactionparams.put("aid", createEventId);
                        addactionparams.put("di", deviceId);
                        addactionparams.put("trid", trackId);
                        addactionparams.put("r", currentTime.toString());
                        addactionparams.put("zbid", clistr);
                        addactionparams.put("wiscmmdelay", wiscmmdelay);

                        addactionparams.put("aname",aname);


                        if(isNumeric(bvw) && Integer.parseInt(bvw)!=0){
                            addactionparams.put("wiscfrom","bulkview");
                        }else if(isNumeric(bvw)==false && bvw.equals("0")==false){
                            addactionparams.put("wiscfrom","bulkview");
                        }

                        if(isNumeric(spid) && Integer.parseInt(spid)>0){
                            addactionparams.put("_spid",spid);
                            if(extraParams.get(spidf)!=null) {
                                addactionparams.put("_spiid", extraParams.get(spidf));
                            }
                        }

                        if(isNumeric(wiscmmtyp) && Integer.parseInt(wiscmmtyp)>0){
                            addactionparams.put("wiscmmtyp", wiscmmtyp);
                        }
                        if(isNumeric(wiscmmid) && Integer.parseInt(wiscmmid)>0){
                            addactionparams.put("wiscmmid", wiscmmid);
                            if(preferences.getString("wissubstype",null)!=null){
                                addactionparams.put("wissubstype", preferences.getString("wissubstype",null));
                            }
                        }

                        String actionurl = "";
                        if(currentActivity != null){
                            actionurl = WisManager.this.buildRequestUrl("track", addactionparams,currentActivity);
                        }

                        processEvent(event, deviceId, pageType, version, createEventId, timeOffsetSeconds, lastVersion, lastTime, actionurl, preferences,currentActivity,eventJSON);

                        preferences.edit().remove("wiso."+"custom.events_"+eventName).commit();
                    }

                    // add_lbl_ events
                    if(key.startsWith("add_lbl_")){

                        final String createEventId = getJsonString("","id", "", eventJSON);

                        final String lzbid = getJsonString("","lzbid", "", eventJSON);

                        final String event = getJsonString("PAGEVIEW","e", "PAGEVIEW", eventJSON);
                        final String campaignId = getJsonString("","ce", "", eventJSON);
                        final String version = getJsonString("1","v", "1", eventJSON);
                        final String lastVersion = getJsonString("","lv", "", eventJSON);

                        final String timeOffsetSeconds = getJsonString("","to", "0", eventJSON);
                        final String lastTimeOffsetSeconds = getJsonString("","lto", "", eventJSON);
                        final String pageType = getJsonString("","pt", "", eventJSON);
                        final String deviceId = getJsonString("","di","", eventJSON);
                        final String wiscmmtyp = getJsonString("","wiscmmtyp","", eventJSON);
                        final String wiscmmdelay = getJsonString("","wiscmmdelay","", eventJSON);
                        final String wiscmmid = getJsonString("","wiscmmid","", eventJSON);
                        final String trackId = getJsonString("","trid","", eventJSON);
                        final String at = getJsonString("","at","", eventJSON);
                        final String bvw = getJsonString("","bvw","0", eventJSON);

                        final String spid = getJsonString("","_spid","0", eventJSON);
                        final String spidf = getJsonString("","_spidf","0", eventJSON);
                        final String aname = getJsonString("","n","", eventJSON);


                        Integer lto = Integer.valueOf(lastTimeOffsetSeconds);

                        long lastTime = currentTime+(lto*timeMultiplier);

                        Map<String,String> lzbids = collectPrefixedValues("wis_lzbid", preferences);
                        Map<String,String> cookies = collectPrefixedValues("wis_c_", preferences);
                        Map<String,String> interactions = collectPrefixedValues("wis_i_", preferences);
                        String clistr = "";

                        if(lzbid.equals("1")){
                            for(Map.Entry<String, String> app: lzbids.entrySet()) {
                                if(app.getValue().contains(":")){
                                    clistr=clistr+app.getValue()+",";
                                }else{
                                    clistr=clistr+app.getValue()+":1,";
                                }

                            }
                        }else{
                            for (Map.Entry<String, String> cookie : cookies.entrySet()) {

                                String zbidKey = cookie.getKey().replace("wis_c_","");
                                if(cookie.getValue().contains(":")){
                                    clistr=clistr+cookie.getValue()+",";
                                }else{
                                    clistr=clistr+zbidKey+":"+cookie.getValue()+",";
                                }
                            }
                        }
                        if(clistr.equals("")==false){
                            clistr=clistr.substring(0,clistr.length()-1);
                        }

                        String vzbidstr = "";

                        for(Map.Entry<String, String> app: interactions.entrySet()) {
                            vzbidstr=vzbidstr+app.getValue()+",";
                        }
                        if(vzbidstr.equals("")==false){
                            vzbidstr=vzbidstr.substring(0,vzbidstr.length()-1);
                        }

                        HashMap<String,String> addlabelparams = new HashMap<>();

                        addlabelparams.put("vzbid",vzbidstr);
                        addlabelparams.put("a","a");
                        addlabelparams.put("at", at);
                        addlabelparams.put("aid", createEventId);
                        addlabelparams.put("di", deviceId);
                        addlabelparams.put("trid", trackId);
                        addlabelparams.put("r", currentTime.toString());
                        addlabelparams.put("zbid", clistr);
                        addlabelparams.put("wiscmmdelay", wiscmmdelay);

                        addlabelparams.put("aname",aname);


                        if(isNumeric(bvw) && Integer.parseInt(bvw)!=0){
                            addlabelparams.put("wiscfrom","bulkview");
                        }else if(isNumeric(bvw)==false && bvw.equals("0")==false){
                            addlabelparams.put("wiscfrom","bulkview");
                        }


                        if(isNumeric(spid) && Integer.parseInt(spid)>0){
                            addlabelparams.put("_spid",spid);
                            if(extraParams.get(spidf)!=null) {
                                addlabelparams.put("_spiid", extraParams.get(spidf));
                            }
                        }

                        if(isNumeric(wiscmmtyp) && Integer.parseInt(wiscmmtyp)>0){
                            addlabelparams.put("wiscmmtyp", wiscmmtyp);
                        }
                        if(isNumeric(wiscmmid) && Integer.parseInt(wiscmmid)>0){
                            addlabelparams.put("wiscmmid", wiscmmid);
                            if(preferences.getString("wissubstype",null)!=null){
                                addlabelparams.put("wissubstype", preferences.getString("wissubstype",null));
                            }
                        }

                        String labelurl = "";
                        if(currentActivity != null){
                            labelurl = WisManager.this.buildRequestUrl("track", addlabelparams,currentActivity);
                        }

                        recordEvent(event, deviceId, pageType, version, createEventId, lastVersion, timeOffsetSeconds, lastTime, preferences,labelurl);

                        preferences.edit().remove("wiso."+"custom.events_"+eventName).commit();

                    }
                }

            }



        }catch (Exception e){
            e.getMessage();
            WisCommands.logDebug(preferences, "create event failed. error: "+e.getMessage());

        }
    }

}
