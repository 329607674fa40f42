/*
 * After each page load, injects a JavaScript URL that sets the page body's background to white; it
 * acts on the fragment's wvContract field, not on the view argument.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HopiContractWebViewClient extends WebViewClient {
    final CheckoutHopiPayFragment hopiPayFragment;

    HopiContractWebViewClient(CheckoutHopiPayFragment fragment) {
        this.hopiPayFragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.hopiPayFragment.wvContract.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
