/*
 * After any page finishes loading, runs JavaScript in the fragment's wvPreInfo web view, rather
 * than the view passed in, to make its body background white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GarantiPayWebViewClient extends WebViewClient {
    final CheckOutGarantiPayFragment fragment;

    GarantiPayWebViewClient(CheckOutGarantiPayFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageFinished(WebView view, String url) {
        this.fragment.wvPreInfo.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
