/*
 * After each page load, paints the body of the on-delivery checkout's wvPreInfo WebView white
 * through a JavaScript URL; the view argument passed to the callback is not used.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class OnDeliveryPreInfoWebViewClient extends WebViewClient {
    final CheckoutOnDeliveryFragment onDeliveryFragment;

    OnDeliveryPreInfoWebViewClient(CheckoutOnDeliveryFragment fragment) {
        this.onDeliveryFragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        this.onDeliveryFragment.wvPreInfo.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
