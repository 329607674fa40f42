package com.telnedex.morhipo.service;

import android.webkit.ValueCallback;

/**
 * Shared callback that ignores the result of removing the cookies.
 */
public final class NoOpBooleanCallback implements ValueCallback {
    /**
     * Single shared instance; the private constructor blocks others.
     */
    public static final NoOpBooleanCallback instance = new NoOpBooleanCallback();

    private NoOpBooleanCallback() {
    }

    @Override
    public final void onReceiveValue(Object o) {
        Boolean bool = (Boolean) o;
    }

}
