package com.telnedex.morhipo.service.helpers;

import android.webkit.CookieManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public final class WebViewCookieJar implements CookieJar
{
    public static final int DEFAULT_CODE = 0;
    /**
     * Null until initCookieManager; before that, loads return nothing and saves are dropped.
     */
    private CookieManager cookieManager;
    /**
     * Initializes the cookie manager and removes all existing cookies.
     */
    public void initCookieManager()
    {
        try
        {
            cookieManager = CookieManager.getInstance();
            // Clears every WebView cookie asynchronously, shared with any WebView.
            cookieManager.removeAllCookies(HelperBooleanCallback.instance);
        } catch (Exception e)
        {
            // A failure leaves cookieManager possibly null, which disables the jar.
            FirebaseCrashlytics.getInstance().log(new StringBuilder("A/WebviewCookieHandler init: ").append(e.toString()).toString());
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url)
    {
        /**
         * Get the cookies for that url (which are stored in Android's default CookieManager) and parse
         * each of them as okhttp Cookie objects, then return them as a list.
         */
        String urlString = url.toString();
        String cookiesString = "";

        if (cookieManager != null) {
            cookiesString = cookieManager.getCookie(urlString);
        }

        if (cookiesString != null && !cookiesString.isEmpty())
        {
            /** We can split on the ';' char as the cookie manager only returns cookies
             * that match the url and haven't expired, so the cookie attributes aren't included
             */
            String[] cookieHeaders = cookiesString.split(";");
            List<Cookie> cookies = new ArrayList<>();

            for (String header : cookieHeaders)
            {
                // Entries that do not parse are skipped.
                Cookie cookie = Cookie.parse(url, header);
                if (cookie != null)
                {
                    cookies.add(cookie);
                }
            }
            return cookies;
        } else
        {
            return Collections.emptyList();
        }
    }

    /**
     * Stores the cookies of the current response in Android's CookieManager under the url.
     */
    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies)
    {
        // Stored under the full url; cookie.toString() keeps the attributes in Set-Cookie form.
        String urlString = url.toString();
        for (Cookie cookie : cookies)
        {
            if (cookie != null)
            {
                if (cookieManager != null) {
                    cookieManager.setCookie(urlString, cookie.toString());
                }
            }
        }
    }
}
