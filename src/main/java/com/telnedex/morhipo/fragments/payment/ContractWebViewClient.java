/*
 * After each page finishes loading, runs a JavaScript snippet that sets the page body's background
 * to white. The snippet runs on the fragment's wvContract, not on the view argument.
 */
package com.telnedex.morhipo.fragments.payment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContractWebViewClient extends WebViewClient {
    final CheckoutCreditNoteFragment fragment;

    ContractWebViewClient(final CheckoutCreditNoteFragment creditNoteFragment) {
        this.fragment = creditNoteFragment;
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        fragment.wvContract.loadUrl("javascript:document.body.style.setProperty(\"background-color\", \"white\");");
    }
}
