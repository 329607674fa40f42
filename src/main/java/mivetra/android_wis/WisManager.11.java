package mivetra.android_wis;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import org.json.JSONException;
import org.json.JSONObject;
import mivetra.android_wis.network.NetworkError;
import mivetra.android_wis.network.RequestQueue;
import mivetra.android_wis.network.Response;
import mivetra.android_wis.network.toolbox.ImageRequest;
import mivetra.android_wis.network.toolbox.RequestQueueFactory;

@Instrumented
public class WisManager {

    protected static Activity currentActivity;
    protected static SharedPreferences preferences;
    protected static Long currentTime;
    protected static String sessionId;
    protected static String companyId;
    protected static String appKey;
    protected static Integer timeMultiplier;
    protected static EventCallback listener;

    protected static Map<String,String> extraParams;
    protected static RequestQueue requestQueue;

    protected static String bannerUrl;
    protected static String bannerWidth;
    protected static String campaignId;
    protected static String callbackMethodName;
    static int counter;

    // Callback Interfaces

    public interface DeepLinkListener {
        void onSuccess(Uri deepLink, Bundle extras);
        void onError();
    }

    protected interface BottomListener {
        void run();
    }

    protected interface DismissCallback {
        void run();
    }

    protected interface Callback {
        void run();
    }

    protected interface Action {
        void run();
    }

    protected interface ErrorCallback {
        void run();
    }

    protected interface EventCallback {
        void invoke();
    }

    public void saveTestParameters(Activity activity, Uri deepLink, Bundle extras){
        SharedPreferences preferences = null;
        try{
        if(activity == null){
            Log.v("mivetra_log","saveTestParameters --> activity null");
            return;
        }

            if(requestQueue == null) {
                requestQueue = RequestQueueFactory.create(activity);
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
                invokeActivityMethod(activity,WisManager.callbackMethodName,clickEventHere,activity.getLocalClassName());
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
                                    new Response.ImageListener() {
                                        @Override
                                        public void onResponse(Object response) {
                                            Bitmap mBitmap = (Bitmap) response;
                                            showIfEligible(uvp, zbid, shownCount, currentActivity, eventJSON, WisManager.preferences, mBitmap);
                                        }
                                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(NetworkError error) {
                                    showIfEligible(uvp, zbid, shownCount, currentActivity, eventJSON, WisManager.preferences, null);
                                }
                            });
                        }else{
                            request = new ImageRequest(
                                    imgUrl,
                                    new Response.ImageListener() {
                                        @Override
                                        public void onResponse(Object response) {
                                            Bitmap mBitmap = (Bitmap) response;
                                            showIfEligible(uvp, zbid, shownCount, currentActivity, eventJSON, WisManager.preferences, mBitmap);
                                        }
                                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(NetworkError error) {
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
