package mivetra.android_wis;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class WisManager {

    protected static Callback callback;
    protected static SetupCallback listener;
    protected static DismissCallback halfwayListener;
    protected static String sessionId;
    protected static SharedPreferences preferences;
    protected static Long currentTime;
    protected static Activity currentActivity;
    protected static List<String> adetails;
    protected static int bannerSlot;

    protected interface DismissCallback {
        void onDismiss();
    }

    protected interface SetupCallback {
        void onSetup();
    }

    protected interface BottomListener {
        void onBottom();
    }

    protected interface Action {
        void run();
    }

    protected interface ErrorCallback {
        void onError();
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

}
