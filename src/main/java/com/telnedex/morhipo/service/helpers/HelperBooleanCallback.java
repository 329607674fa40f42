package com.telnedex.morhipo.service.helpers;

import android.webkit.ValueCallback;

/**
 * Shared callback that ignores the result of removing the cookies.
 */
public final class HelperBooleanCallback implements ValueCallback {
    /**
     * Single shared instance; the private constructor blocks others.
     */
    public static final HelperBooleanCallback instance = new HelperBooleanCallback();
    @Override
    public final void onReceiveValue(Object o) {
        Boolean bool = (Boolean) o;
        int initialCode = WebViewCookieJar.DEFAULT_CODE;
    }

    private HelperBooleanCallback() {}
}
