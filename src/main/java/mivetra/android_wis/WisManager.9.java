package mivetra.android_wis;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import org.json.JSONException;
import org.json.JSONObject;

import app.util.AppUtils;
import mivetra.android_wis.network.NetResponse;
import mivetra.android_wis.network.NetworkError;
import mivetra.android_wis.network.RequestQueue;
import mivetra.android_wis.network.tools.ImageRequest;
import mivetra.android_wis.network.tools.RequestQueueFactory;

@Instrumented
public class WisManager {

    //region Variables
    protected static BottomListener bottomListener;
    protected static EventCallback listener;
    protected static ErrorCallback shakeCallback;
    protected static Action firstScrollListener;
    protected static DismissCallback halfwayListener;
    protected static PageStartCallback callback;
    protected static String eventName;
    protected static SharedPreferences preferences;
    protected static SharedPreferences.Editor prefsEditor;
    protected static String bannerUrl;
    protected static Long currentTime;
    protected static Activity currentActivity;
    protected static String appKey;
    protected static String bannerSize;
    protected static String bannerWidth;
    static ArrayList<String> seenViews;
    static int viewCount;
    protected static RequestQueue requestQueue;
    protected static List<String> adetails;
    protected static int bannerSlot;
    //endregion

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

    private static void showBannerNotification(NotificationManager manager,androidx.core.app.k builder,Context context,String title,String image,String channel_id,String background_color) {
        try {
            RemoteViews view = new RemoteViews(context.getApplicationContext().getPackageName(), com.telnedex.morhipo.R.layout.wis_banner_push_layout);
            Bitmap myBitmap = downloadBitmap(image);
            view.setImageViewBitmap(com.telnedex.morhipo.R.id.banner, myBitmap);

            androidx.core.app.k mBuilder = new androidx.core.app.k(context.getApplicationContext(), channel_id);
            mBuilder.s(getPushIconResId(context));
            mBuilder.h(title);
            mBuilder.x(0);
            try {
                if (!background_color.equals("")) {
                    mBuilder.e(Color.parseColor(background_color));
                }
            } catch (Exception e) {
                e.getMessage();
            }
            builder.x(0);
            builder.i(view);
            builder.q(mBuilder.a());
            manager.notify(0, builder.a());
        }catch (Exception e){
            e.getMessage();
        }
    }

    private static void showImageNotification(final NotificationManager manager,final androidx.core.app.k builder, final String title, final String message, String image, final Context context){
        try {
            if (requestQueue == null) {
                requestQueue = RequestQueueFactory.create(context);
            }

            if (!title.equals("")) {
                builder.h(title);
            }
            if (!message.equals("")) {
                builder.g(message);

                androidx.core.app.j bigTextStyle = new androidx.core.app.j();
                bigTextStyle.b(message);
                builder.u(bigTextStyle);
            }

            ImageRequest imageRequest = new ImageRequest(image, new NetResponse.ImageListener() {
                @Override
                public void onResponse(Object response) {
                    final Bitmap bmp = (Bitmap)response;
                    if (bmp != null) {
                        builder.l(bmp);

                        final androidx.core.app.i_2 bigPictureStyle = new androidx.core.app.i_2();
                        bigPictureStyle.c(bmp);
                        bigPictureStyle.b(null);
                        builder.u(bigPictureStyle);
                        manager.notify(0, builder.a());
                    }

                }
            }, 0, 0, ImageView.ScaleType.FIT_XY, Bitmap.Config.RGB_565, new NetResponse.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                    manager.notify(0, builder.a());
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
            WisLog.debug(sharedPreferences, str);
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
            WisLog.debug(preferences, str1);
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
                WisLog.debug(preferences,"html content : "+htmlContent);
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


}
