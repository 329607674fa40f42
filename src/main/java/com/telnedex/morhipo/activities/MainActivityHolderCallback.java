/*
 * Holds a MainActivity reference for use as a RemoteConfigManager after-fetch callback; it
 * declares no methods of its own.
 */
package com.telnedex.morhipo.activities;

import com.telnedex.morhipo.utilities.RemoteConfigManager;

public final class MainActivityHolderCallback implements RemoteConfigManager.AfterFetchCallback {
    public final MainActivity activity;

    public MainActivityHolderCallback(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
