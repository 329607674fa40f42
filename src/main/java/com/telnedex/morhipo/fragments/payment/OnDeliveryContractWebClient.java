/*
 * On every finished page load, loads a JavaScript URL into the on-delivery checkout fragment's
 * wvContract WebView that sets the document body's background color to white.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OnDeliveryContractWebClient extends WebViewClient {
    final CheckoutOnDeliveryFragment fragment;

    OnDeliveryContractWebClient(CheckoutOnDeliveryFragment checkoutOnDeliveryFragment) {
        super();
        this.fragment = checkoutOnDeliveryFragment;
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView view, String url) {
        this.fragment.wvContract.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
