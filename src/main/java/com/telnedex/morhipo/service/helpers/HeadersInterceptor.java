/*
 * Rewrites each outgoing request with app version, OS version, platform, device type and a
 * composed User-Agent, then passes it on down the chain. header() replaces any value of the same
 * name already present rather than adding a second one.
 */
package com.telnedex.morhipo.service.helpers;

import android.os.Build;

import com.telnedex.morhipo.MorhipoApp;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that adds the app, OS and device headers to every request.
 * Non-printable characters are removed from the device model in the User-Agent.
 */
@Instrumented
public class HeadersInterceptor implements Interceptor
{
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        // The User-Agent reads "android / <versionName> / 251 / <model> / <release>". Only the
        // model is stripped to printable ASCII (0x20 to 0x7E), since OkHttp rejects header values
        // with other characters. The method and body are copied unchanged.
        Request reqNew = request.newBuilder()
                .header("appVersion", MorhipoApp.requireInstance().getVersionName())
                .header("osVersion", Build.VERSION.RELEASE)
                .header("platform", "android")
                .header("deviceType", MorhipoApp.isTablet() ? "tablet" : "phone")
                .header("User-Agent", new StringBuilder("android / ")
                                .append(MorhipoApp.requireInstance().getVersionName())
                        .append(" / ")
                        .append(251)
                        .append(" / ")
                        .append(Build.MODEL.replaceAll("[^\\x20-\\x7e]", ""))
                        .append(" / ")
                        .append(Build.VERSION.RELEASE)
                        .toString()
                )
                .method(request.method(), request.body())
                .build();
        return chain.proceed(reqNew);
    }
}
