package mivetra.android_wis;

import android.app.Activity;

import org.json.JSONObject;

/** Shows a banner rule on the first scroll of the page (SCROLLSTART). */
class ScrollStartTrigger extends BannerTrigger implements WisManager.Action {
    ScrollStartTrigger(JSONObject event, String showRule, String zbid, String showCount, Activity activity) {
        super(event, showRule, zbid, showCount, activity);
    }

    @Override
    public void run5() {
        fire();
    }
}
