/*
 * Whenever a page finishes loading, loads a javascript: URL into the BKM checkout fragment's
 * wvWithdrawal WebView so that the document body's background becomes white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class BkmWithdrawalWebClient extends WebViewClient {
    final CheckoutBKMFragment fragment;

    BkmWithdrawalWebClient(CheckoutBKMFragment checkoutBKMFragment) {
        super();
        this.fragment = checkoutBKMFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvWithdrawal.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
