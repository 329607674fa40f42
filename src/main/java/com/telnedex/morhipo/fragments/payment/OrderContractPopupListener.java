/*
 * When the contract link is clicked, shows a contract text in a non-cancelable dialog with an OK
 * button. The order summary's contract HTML is used first. If there is no order summary, or it has
 * no contract HTML, the fragment's withdrawal HTML is shown instead; if that is null too, the
 * click does nothing. The chosen HTML goes into a WebView inflated from popup_html, with
 * JavaScript, overview mode, wide viewport and built-in zoom turned on.
 */
package com.telnedex.morhipo.fragments.payment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import app.util.AppUtils;
import com.klinker.android.link_builder.Link;

class OrderContractPopupListener implements Link.OnClickListener {
    final CheckoutCreditCardFragment fragment;
    OrderContractPopupListener(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        this.fragment = checkoutCreditCardFragment;
    }

    @Override
    public final void onClick(String text) {
        // The clicked link's text is not used; which HTML appears depends only on the fragment's
        // state.
        if (this.fragment.orderSummary == null || this.fragment.orderSummary.orderContractHTML == null) {
            View popupView;
            if (this.fragment.withdrawalHtml != null) {
                // getActivity() must be non-null, so the fragment has to be attached when the link
                // is clicked.
                LayoutInflater inflater = (LayoutInflater) this.fragment.getActivity().getSystemService("layout_inflater");
                popupView = inflater.inflate(R.layout.popup_html, null, false);
                WebView wv = (WebView) popupView.findViewById(R.id.htmlView);
                wv.getSettings().setJavaScriptEnabled(true);
                wv.getSettings().setLoadWithOverviewMode(true);
                wv.getSettings().setUseWideViewPort(true);
                wv.getSettings().setBuiltInZoomControls(true);
                String webData = this.fragment.withdrawalHtml;
                // Base64-encoding the page keeps characters such as # and % from being read as URL
                // syntax by loadData. getBytes() uses Android's default charset, UTF-8, which
                // matches the charset passed to loadData.
                String encodedHtml = Base64.encodeToString(webData.getBytes(), Base64.DEFAULT);
                wv.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
                // setCancelable(false) means back presses and outside taps do not close the
                // dialog.
                AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setView(popupView).setCancelable(false), null);
            }
        } else {
            View popupView;
            LayoutInflater inflater = (LayoutInflater) this.fragment.getActivity().getSystemService("layout_inflater");
            popupView = inflater.inflate(R.layout.popup_html, null, false);
            WebView wv = (WebView) popupView.findViewById(R.id.htmlView);
            wv.getSettings().setJavaScriptEnabled(true);
            wv.getSettings().setLoadWithOverviewMode(true);
            wv.getSettings().setUseWideViewPort(true);
            wv.getSettings().setBuiltInZoomControls(true);
            // This branch is reached only when both orderSummary and its orderContractHTML are
            // non-null.
            String webData = this.fragment.orderSummary.orderContractHTML;
            String encodedHtml = Base64.encodeToString(webData.getBytes(), Base64.DEFAULT);
            wv.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setView(popupView).setCancelable(false), null);
        }
    }
}
