/*
 * After any page finishes loading, runs JavaScript in the fragment's wvWithdrawal web view, not
 * the view passed in, to set its body background to white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CheckoutOnDeliveryWebViewClient extends WebViewClient {
    final CheckoutOnDeliveryFragment fragment;

    CheckoutOnDeliveryWebViewClient(CheckoutOnDeliveryFragment fragment) {
        this.fragment = fragment;
    }

    public void onPageFinished(WebView view, String url) {
        this.fragment.wvWithdrawal.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
