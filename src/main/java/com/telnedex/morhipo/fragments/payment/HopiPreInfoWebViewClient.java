/*
 * After each page load, injects a JavaScript URL that turns the body background white; it targets
 * the fragment's wvPreInfo field, not the view argument.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HopiPreInfoWebViewClient extends WebViewClient {
    final CheckoutHopiPayFragment hopiPayFragment;

    HopiPreInfoWebViewClient(CheckoutHopiPayFragment fragment) {
        this.hopiPayFragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.hopiPayFragment.wvPreInfo.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
