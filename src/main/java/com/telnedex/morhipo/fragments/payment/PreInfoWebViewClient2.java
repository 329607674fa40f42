/*
 * Runs a javascript: URL in the fragment's pre-info web view after each page finishes, for any
 * URL, to set the body background to white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class PreInfoWebViewClient2 extends WebViewClient {
    final CheckoutCreditCardFragment fragment;

    PreInfoWebViewClient2(CheckoutCreditCardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvPreInfo.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
