package mivetra.android_wis;
import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import org.json.JSONObject;

@Instrumented
public class WisManager {

    protected interface BottomListener { void run2(); }

    protected interface Action { void run5(); }

    protected interface EventCallback { void invoke2(); }

    protected interface ErrorCallback { void run6(); }

    protected interface DismissCallback { void run3(); }

    protected interface Callback2 { void run4(); }

    protected static BottomListener bottomListener;
    protected static EventCallback listener;
    protected static ErrorCallback shakeCallback;
    protected static Action firstScrollListener;
    protected static DismissCallback halfwayListener;
    protected static Callback2 callback;
    protected static String eventName;
    protected static String currentLabel;
    protected static String currentPage;
    protected static SharedPreferences preferences;
    protected static SharedPreferences.Editor prefsEditor;
    protected static String currentName;
    protected static Integer timeMultiplier;
    protected static Long currentTime;
    protected static Activity currentActivity;
    protected static String currentKey;
    protected static Map<String, String> extraParams;
    static int counter;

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
}
