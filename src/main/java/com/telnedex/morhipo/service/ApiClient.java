package com.telnedex.morhipo.service;

import android.webkit.CookieManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;

import dagger.hilt.EntryPoints;

import retrofit2.Retrofit;

/**
 * The three APIs are built on first use from the component's Retrofit instances: the short API on
 * the 15-second client, the long API on the 30-second one, autocomplete on its own host.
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
            RetrofitProvider provider = EntryPoints.get(MorhipoApp.requireInstance(), RetrofitProvider.class);
            instance.shortApi = provider.getRetrofitTertiary().create(ShortMorhipoAPI.class);
            instance.longApi = provider.getRetrofit().create(LongMorhipoAPI.class);
            instance.autoCompleteApi = provider.getRetrofitSecondary().create(AutoCompleteApi.class);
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
