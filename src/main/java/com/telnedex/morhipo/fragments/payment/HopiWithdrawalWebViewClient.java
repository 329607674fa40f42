/*
 * After each page load, injects a JavaScript URL that turns the body background white; it acts on
 * the fragment's wvWithdrawal field, not on the view argument.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HopiWithdrawalWebViewClient extends WebViewClient {
    final CheckoutHopiPayFragment hopiPayFragment;

    HopiWithdrawalWebViewClient(CheckoutHopiPayFragment fragment) {
        this.hopiPayFragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.hopiPayFragment.wvWithdrawal.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
