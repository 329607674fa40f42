package mivetra.android_wis;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.google.android.gms.common.GoogleApiAvailability;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import org.json.JSONArray;

import app.util.AppUtils;
import mivetra.android_wis.network.NetworkError;
import mivetra.android_wis.network.Request2;
import mivetra.android_wis.network.RequestQueue;
import mivetra.android_wis.network.Response2;
import mivetra.android_wis.network.RetryPolicy;
import mivetra.android_wis.network.toolbox.RequestQueueFactory;

/**
 * All state is static, so every instance shares the same settings, queue and item lists, and each
 * execute call overwrites them.
 */
@Instrumented
public class WisManager {

    public static final int CODE;

    protected static SetupCallback listener;
    protected static DismissCallback halfwayListener;
    protected static String eventName;
    protected static String cstTimeout;
    protected static String cstTimeoutInt;
    protected static SharedPreferences preferences;
    protected static SharedPreferences messagePrefs;
    protected static SharedPreferences.Editor prefsEditor;
    protected static String appKey;
    protected static String companyId;
    protected static String sessionCookie;
    protected static Integer timeMultiplier;
    protected static String bannerUrl;
    protected static String bottomSpace;
    protected static String endSpace;
    protected static String shakeThreshold;
    protected static Long currentTime;
    protected static Activity currentActivity;
    protected static String bannerWidth;
    protected static String campaignId;
    protected static String appKey2;
    protected static String onViewAction;
    protected static String dismissedEventName;
    protected static String pendingContent;
    protected static String endpointBase;
    protected static Map<String, String> extraParams;
    private static boolean debugEnabled;
    static int viewCount;
    protected static int pendingCount;
    protected static RequestQueue requestQueue;
    protected static String orientation;
    private static String lastError;
    protected static List<String> itemList;
    protected static List<String> adetails;
    private static String decimalSeparator;

    protected interface Callback2 {
        void run4();
    }

    protected interface DismissCallback {
        void run3();
    }

    protected interface Action {
        void run5();
    }

    protected interface ErrorCallback {
        void run6();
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
                requestQueue = RequestQueueFactory.newRequestQueue(context);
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
                bannerUrl = (String) map.get("s_top");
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
                cstTimeout = (String) map.get("_cstto");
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
                Request2<JSONArray> req = new PageviewRequest(
                    0, pageviewUrl, null,
                    new Response2.ImageListener() {
                        @Override
                        public void onResponse(Object response) {
                            JSONArray jsonObject = (JSONArray) response;
                        }
                    },
                    new Response2.ErrorListener() {
                        @Override
                        public void onErrorResponse(NetworkError error) {
                            WisCommands.logDebug(preferences, AppUtils.newBuilderWith("pageview request failed. error : ").append(error.getMessage()).toString());
                        }
                    },
                    currentActivity
                );
                req.setTag("Mivetra");
                req.setRetryPolicy(new RetryPolicy(pendingCount, 1, 1.0f));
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
}
