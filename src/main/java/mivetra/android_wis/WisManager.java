package mivetra.android_wis;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import org.json.JSONObject;
import mivetra.android_wis.network.RequestQueue;

/**
 * All state is static. Every instance shares it, and each new instance overwrites appKey,
 * companyId and sessionCookie.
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
    protected static FirstScrollCallback firstScrollListener = null;
    protected static DismissCallback   halfwayListener    = null;
    protected static Callback2         callback           = null;
    protected static Action            bottomListener     = null;
    protected static EventCallback     listener           = null;
    // Interface used for bottomListener
    protected interface Action {
        void run5();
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
    protected interface FirstScrollCallback {
        void run();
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
                                    if (firstScrollListener != null) firstScrollListener.run();
                                }

                                // fires when the bottom is reached
                                if (scrollable.getScrollY() >= scrollHeight - spaceOffset) {
                                    // As above, hasSClick counts only when bottomListener is set.
                                    if (hasSClick < 1 && bottomListener != null) {
                                        hasSClick++;
                                        bottomListener.run5();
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

}
