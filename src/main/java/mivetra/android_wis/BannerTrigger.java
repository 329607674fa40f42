/*
 * A rule waits in a subclass until its page or scroll event calls fire(). The only shared state is
 * in WisManager: the lazily created Volley queue and the preferences used for logging and the show
 * checks. Subclasses add nothing but the bridge from their WisManager listener method to fire(),
 * so any change to how a rule is loaded or shown belongs here.
 */
package mivetra.android_wis;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

/**
 * A banner rule (ui_sb) kept until its page or scroll trigger fires. Firing loads the banner
 * image, then runs the show checks; the banner is shown without an image when it cannot be
 * loaded.
 */
abstract class BannerTrigger {
    private final JSONObject event;
    private final String showRule;
    private final String zbid;
    private final String showCount;
    private final Activity activity;

    BannerTrigger(JSONObject event, String showRule, String zbid, String showCount, Activity activity) {
        this.event = event;
        this.showRule = showRule;
        this.zbid = zbid;
        this.showCount = showCount;
        this.activity = activity;
    }

    void fire() {
        try {
            // The queue is created on the first firing from this trigger's activity and then
            // reused by every later request that goes through WisManager.requestQueue.
            if (WisManager.requestQueue == null) {
                WisManager.requestQueue = Volley.newRequestQueue(activity);
            }
            String imgUrl = WisManager.getJsonString("", "img", "", event);
            // A protocol-relative address such as //host/a.png gets an https: prefix, since Volley
            // cannot load an address without a scheme.
            if (imgUrl.startsWith("//")) {
                imgUrl = "https:" + imgUrl;
            }
            // A maximum width and height of 0 keep the decoded bitmap at full size, and RGB_565
            // stores two bytes per pixel. Both listeners pass the same rule data to
            // showIfEligible, so the show checks run whether the image arrived or not.
            ImageRequest request = new ImageRequest(imgUrl, new Response.Listener<Bitmap>() {
                @Override
                public void onResponse(Bitmap response) {
                    WisManager.showIfEligible(showRule, zbid, showCount, activity, event, WisManager.preferences, response);
                }
            }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    WisManager.showIfEligible(showRule, zbid, showCount, activity, event, WisManager.preferences, null);
                }
            });
            WisManager.requestQueue.add(request);
        } catch (Exception e) {
            WisCommands.logDebug(WisManager.preferences, "banner trigger failed. error : " + e.getMessage());
        }
    }
}
