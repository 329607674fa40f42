package com.obsalio;

import android.content.Context;

/**
 * Presents in-app messages over the current activity.
 */
interface InAppMessageProvider {

    void show(Context context, InAppMessage inAppMessage);

    boolean isShown();
}
