package mivetra.android_wis;

import android.app.Activity;

import org.json.JSONObject;

/** Shows a banner rule when the page is scrolled back to its top (PAGESTART). */
class PageStartTrigger extends BannerTrigger implements WisManager.Callback2 {
    PageStartTrigger(JSONObject event, String showRule, String zbid, String showCount, Activity activity) {
        super(event, showRule, zbid, showCount, activity);
    }

    @Override
    public void run4() {
        fire();
    }
}
