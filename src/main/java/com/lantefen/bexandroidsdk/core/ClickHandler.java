package com.lantefen.bexandroidsdk.core;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that ignores a click coming within 300 ms of the last handled one, so a double
 * tap does not send a request twice.
 */
public abstract class ClickHandler implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < 300) {
            return;
        }
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
