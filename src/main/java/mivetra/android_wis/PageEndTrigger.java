package mivetra.android_wis;

import android.app.Activity;

import org.json.JSONObject;

/** Shows a banner rule once the page is scrolled to its end (PAGEEND). */
class PageEndTrigger extends BannerTrigger implements WisManager.BottomListener {
    PageEndTrigger(JSONObject event, String showRule, String zbid, String showCount, Activity activity) {
        super(event, showRule, zbid, showCount, activity);
    }

    @Override
    public void run2() {
        fire();
    }
}
