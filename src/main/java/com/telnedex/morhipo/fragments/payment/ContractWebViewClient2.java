/*
 * After every page finishes loading, runs a javascript: URL in the fragment's contract web view
 * that sets the body background to white, whatever URL was loaded.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContractWebViewClient2 extends WebViewClient {
    final CheckoutCreditCardFragment fragment;

    ContractWebViewClient2(CheckoutCreditCardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvContract.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
