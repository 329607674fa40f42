package mivetra.android_wis;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.OrientationEventListener;
import android.view.View;

import com.telnedex.morhipo.R;

import org.json.JSONObject;

/**
 * Keeps a shown popup banner upright while the device turns: the banner view is rotated against
 * the device orientation, snapped to quarter turns. The banner data and image are not needed for
 * that.
 */
class ImageOrientationListener extends OrientationEventListener {
    private final Activity activity;
    private final String bannerType;
    private int lastRotation = 0;

    ImageOrientationListener(Context context, int rate, Activity activity, String bannerType, JSONObject banner, Bitmap image) {
        super(context, rate);
        this.activity = activity;
        this.bannerType = bannerType;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return;
        }
        // 0-44 and 315-359 count as upright, 45-134 as a quarter turn, and so on.
        int rotation = ((orientation + 45) / 90 % 4) * 90;
        if (rotation == lastRotation) {
            return;
        }
        lastRotation = rotation;
        View popup = activity.findViewById(R.id.wispop);
        if (popup != null) {
            popup.setRotation(-rotation);
            WisCommands.logDebug(WisManager.preferences, "banner rotated to " + rotation + " degrees. type : " + bannerType);
        }
    }
}
