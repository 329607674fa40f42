package mivetra.android_wis;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import com.telnedex.morhipo.R;
import com.newrelic.agent.android.instrumentation.Instrumented;
import java.net.URL;
import java.util.Map;
import org.json.JSONException;
import org.json.JSONObject;

import mivetra.android_wis.network.Request2;
import mivetra.android_wis.network.RequestQueue;
import mivetra.android_wis.network.Response2;
import mivetra.android_wis.network.NetworkError;
import mivetra.android_wis.network.RetryPolicy;
import mivetra.android_wis.network.toolbox.StringRequest;

// Banner web layer display, click tracking, event recording, request sending and the show-once check.
@Instrumented
public class WisManager {
    protected static String appKey;
    protected static String sessionId;
    protected static Long currentTime;
    protected static String cstTimeoutInt;
    protected static RequestQueue requestQueue;
    static int viewCount;
    protected static Integer timeMultiplier;
    protected static Activity currentActivity;
    private static boolean debugEnabled;
    protected static Callback2 callback;
    protected static SetupCallback listener;
    private static String lastError;
    protected static String bannerUrl;
    protected static String bannerWidth;
    protected static SharedPreferences preferences;
    public static final int retryLimit;
    protected static int pendingCount;
    protected static Map<String, String> extraParams;

    protected interface Callback2 {
        void run4();
    }


    public interface DeepLinkListener {
        void onSuccess(Uri deepLink, Bundle extras);
        void onError();
    }


    protected static void sendRequest(String url) {
        try {
            Request2<String> stringRequest = new StringRequest(0, url,
                    new Response2.ImageListener() {
                        @Override
                        public void onResponse(Object response) {
                            String r = (String) response;
                        }
                    }, new Response2.ErrorListener() {
                @Override
                public void onErrorResponse(NetworkError error) {
                }
            });
            stringRequest.setRetryPolicy(new RetryPolicy(pendingCount, 1, 1f));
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
                        Drawable wrappedDrawable = androidx.core.graphics.drawable.a.h(c.w.a.a.h_2.a(activity.getResources(),R.drawable.wis_mivetra,null));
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

}
