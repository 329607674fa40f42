package mivetra.android_wis;

import android.app.Activity;

import org.json.JSONObject;

/** Shows a banner rule when the device is shaken (SHAKE). */
class ShakeTrigger extends BannerTrigger implements WisManager.ErrorCallback {
    ShakeTrigger(JSONObject event, String showRule, String zbid, String showCount, Activity activity) {
        super(event, showRule, zbid, showCount, activity);
    }

    @Override
    public void run6() {
        fire();
    }
}
