/*
 * Keeps the GarantiPay checkout fragment's contract page white: on every finished load, a
 * JavaScript URL run in the fragment's wvContract sets the document body's background color to
 * white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class GarantiPayContractWebClient extends WebViewClient {
    final CheckOutGarantiPayFragment fragment;

    GarantiPayContractWebClient(CheckOutGarantiPayFragment checkOutGarantiPayFragment) {
        super();
        this.fragment = checkOutGarantiPayFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvContract.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
