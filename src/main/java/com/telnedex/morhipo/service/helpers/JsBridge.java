/*
 * Receives JSON strings from a WebView's JavaScript through two @JavascriptInterface methods and
 * turns them into app actions. onItemClick hands deeplink and universalLink URLs to
 * DeepLinkHandler. onPageLoad closes the progress dialog, tracks a screen name and may post a
 * HeaderEvent on the default EventBus. Gson parse failures are caught and treated as no payload.
 */
package com.telnedex.morhipo.service.helpers;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.events.HeaderEvent;
import com.telnedex.morhipo.fragments.main.HeaderFragment;
import com.telnedex.morhipo.models.JSOnItemClickModel;
import com.telnedex.morhipo.models.JSScreenNameModel;
import com.telnedex.morhipo.utilities.DeepLinkHandler;
import com.telnedex.morhipo.utilities.ProgressDialogs;

public class JsBridge {

    /**
     * WebView calls these methods on its own background thread, not on the main thread.
     */
    @JavascriptInterface
    public void onItemClick(String result) {
        Log.i("jsResult", result);
        Gson gson = new Gson();
        JSOnItemClickModel JSOnItemClickModelResult = null;
        try {
            JSOnItemClickModelResult = gson.fromJson(result, JSOnItemClickModel.class);
        } catch (Exception e) {
            JSOnItemClickModelResult = null;
        }
        // Acts only when Type and Url are both non-empty and Type matches deeplink or
        // universalLink, ignoring case; any other payload is ignored.
        if (JSOnItemClickModelResult != null && JSOnItemClickModelResult.Type != null && !JSOnItemClickModelResult.Type.isEmpty()) {
            if (JSOnItemClickModelResult.Url != null && !JSOnItemClickModelResult.Url.isEmpty()) {
                if (JSOnItemClickModelResult.Type.equalsIgnoreCase("deeplink") || JSOnItemClickModelResult.Type.equalsIgnoreCase("universalLink")) {
                    //deeplink
                    DeepLinkHandler.handleIncomingUri(JSOnItemClickModelResult.Url);
                }
            }
        }
    }

    @JavascriptInterface
    public void onPageLoad(String result) {
        // Runs before parsing, so the dialog closes even when the payload is invalid.
        ProgressDialogs.dismissProgress();
        Log.i("jsResult", result);
        Gson gson = new Gson();
        JSScreenNameModel JSScreenNameModelResult = null;
        try {
            JSScreenNameModelResult = gson.fromJson(result, JSScreenNameModel.class);
        } catch (Exception e) {
            JSScreenNameModelResult = null;
        }
        if (JSScreenNameModelResult != null && JSScreenNameModelResult.Name != null && !JSScreenNameModelResult.Name.isEmpty()) {

            // With Name "Cart", Id "7" and Type "list", the tracked name is "Cart - 7 - list"; if
            // Id or Type is empty, only Name is tracked.
            if (JSScreenNameModelResult.Id != null && !JSScreenNameModelResult.Id.isEmpty() && JSScreenNameModelResult.Type != null && !JSScreenNameModelResult.Type.isEmpty()) {
                String screenName = JSScreenNameModelResult.Name + " - " + JSScreenNameModelResult.Id + " - " + JSScreenNameModelResult.Type;
                AnalyticsTracker.trackScreen(screenName);
            } else {
                AnalyticsTracker.trackScreen(JSScreenNameModelResult.Name);
            }
            // A non-empty PageTitle switches the header to default mode with that title; without
            // one, no event is posted.
            if(JSScreenNameModelResult.PageTitle != null && !JSScreenNameModelResult.PageTitle.isEmpty()) {
                org.greenrobot.eventbus.EventBus.getDefault().post(new HeaderEvent(HeaderFragment.HeaderMode.HEADER_DEFAULT, JSScreenNameModelResult.PageTitle));
            }
        }
    }
}
