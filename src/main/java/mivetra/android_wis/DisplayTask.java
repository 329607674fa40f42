package mivetra.android_wis;

import android.app.Activity;
import android.graphics.Bitmap;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Shows a banner once its display delay has passed. The timer runs off the main thread, so the
 * banner is built on the activity's UI thread.
 */
class DisplayTask extends TimerTask {
    private final Activity activity;
    private final String bannerType;
    private final JSONObject banner;
    private final Bitmap image;

    DisplayTask(Activity activity, String bannerType, JSONObject banner, Bitmap image) {
        this.activity = activity;
        this.bannerType = bannerType;
        this.banner = banner;
        this.image = image;
    }

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                WisManager.handleCookies(activity, bannerType, banner, image);
            }
        });
    }
}
