/*
 * Once a page finishes loading, runs a javascript: URL in the GarantiPay checkout fragment's
 * wvWithdrawal WebView that sets the document body's background color to white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GarantiPayWithdrawalWebClient extends WebViewClient {
    final CheckOutGarantiPayFragment fragment;

    GarantiPayWithdrawalWebClient(CheckOutGarantiPayFragment checkOutGarantiPayFragment) {
        super();
        this.fragment = checkOutGarantiPayFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvWithdrawal.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
