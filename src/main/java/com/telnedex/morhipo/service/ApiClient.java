package com.telnedex.morhipo.service;

import android.webkit.CookieManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Retrofit;

/**
 * The three API fields start null; getInstance does not assign them.
 */
public class ApiClient {
    public ShortMorhipoAPI shortApi;
    public LongMorhipoAPI longApi;
    public AutoCompleteApi autoCompleteApi;
    private static ApiClient instance = null;

    /**
     * Synchronized so concurrent first calls still create one instance.
     */
    public static synchronized ApiClient getInstance() {
        if (instance == null) {
            instance = new ApiClient();
        }
        return instance;
    }

    public static void clearCookies() {
        try {
            // Removal finishes asynchronously; failures are logged to Crashlytics and never reach
            // the caller.
            CookieManager.getInstance().removeAllCookies(NoOpBooleanCallback.instance);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().log(new StringBuilder("E/Exception: ").append(e.getMessage()).toString());
        }
    }

    /**
     * Provides the Retrofit instances.
     */
    public interface RetrofitProvider {
        Retrofit getRetrofit();

        Retrofit getRetrofitSecondary();

        Retrofit getRetrofitTertiary();
    }
}
