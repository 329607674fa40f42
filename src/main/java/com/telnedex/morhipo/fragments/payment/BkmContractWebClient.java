/*
 * Makes the BKM checkout fragment's contract WebView white: once any page finishes loading, it
 * runs a JavaScript URL in wvContract that sets the document body's background color to white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BkmContractWebClient extends WebViewClient {
    final CheckoutBKMFragment fragment;

    BkmContractWebClient(CheckoutBKMFragment checkoutBKMFragment) {
        super();
        this.fragment = checkoutBKMFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvContract.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
