/*
 * After each finished page load, injects a JavaScript URL into the BKM checkout fragment's
 * wvPreInfo that sets the page body's background color to white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BkmPreInfoWebClient extends WebViewClient {
    final CheckoutBKMFragment fragment;

    BkmPreInfoWebClient(CheckoutBKMFragment checkoutBKMFragment) {
        super();
        this.fragment = checkoutBKMFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvPreInfo.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
