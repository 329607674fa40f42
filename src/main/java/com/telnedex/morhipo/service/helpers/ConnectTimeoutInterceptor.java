package com.telnedex.morhipo.service.helpers;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Interceptor that records the connect timeout of the last request, used to decide on retries.
 */

public class ConnectTimeoutInterceptor implements Interceptor
{
    /**
     * Static and shared: every request overwrites it before proceeding; -1 means none recorded or
     * reset after a success.
     */
    public static int lastConnectTimeout = -1;
    @Override
    public Response intercept(Chain chain) throws IOException
    {
        Request request = chain.request();
        lastConnectTimeout = chain.connectTimeoutMillis();
        return chain.proceed(request);
    }
}
