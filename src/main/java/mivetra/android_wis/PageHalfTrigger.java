package mivetra.android_wis;

import android.app.Activity;

import org.json.JSONObject;

/** Shows a banner rule once half of the page is scrolled (PAGEHALF). */
class PageHalfTrigger extends BannerTrigger implements WisManager.DismissCallback {
    PageHalfTrigger(JSONObject event, String showRule, String zbid, String showCount, Activity activity) {
        super(event, showRule, zbid, showCount, activity);
    }

    @Override
    public void run3() {
        fire();
    }
}
