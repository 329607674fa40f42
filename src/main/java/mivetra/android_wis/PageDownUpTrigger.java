package mivetra.android_wis;

import android.app.Activity;

import org.json.JSONObject;

/** Shows a banner rule when the page is scrolled to its end and back to the top (PAGEDOWNUP). */
class PageDownUpTrigger extends BannerTrigger implements WisManager.EventCallback {
    PageDownUpTrigger(JSONObject event, String showRule, String zbid, String showCount, Activity activity) {
        super(event, showRule, zbid, showCount, activity);
    }

    @Override
    public void invoke2() {
        fire();
    }
}
