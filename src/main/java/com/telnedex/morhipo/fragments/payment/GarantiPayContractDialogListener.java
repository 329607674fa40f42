/*
 * Shows the order contract HTML in a popup when a link on the GarantiPay checkout screen is
 * clicked. The listener reads the fragment's orderSummary at click time and inflates the shared
 * popup_html layout. It configures that layout's WebView for zoomable, wide-viewport rendering and
 * shows it in a non-cancelable Material dialog with an OK button.
 */
package com.telnedex.morhipo.fragments.payment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import app.util.AppUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.klinker.android.link_builder.Link;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.OrderSummary;

class GarantiPayContractDialogListener implements Link.OnClickListener {
    final CheckOutGarantiPayFragment garantiPayFragment;

    GarantiPayContractDialogListener(CheckOutGarantiPayFragment fragment) {
        this.garantiPayFragment = fragment;
    }

    @Override
    public void onClick(String clickedText) {
        CheckOutGarantiPayFragment checkOutGarantiPayFragment = this.garantiPayFragment;
        OrderSummary orderSummary = checkOutGarantiPayFragment.orderSummary;
        // A click does nothing while the summary or its contract HTML is still null, so no empty
        // dialog is shown.
        if (orderSummary != null && orderSummary.orderContractHTML != null) {
            View inflate = ((LayoutInflater) checkOutGarantiPayFragment.getActivity().getSystemService("layout_inflater")).inflate(R.layout.popup_html, null, false);
            WebView webView = (WebView) inflate.findViewById(R.id.htmlView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // The HTML is Base64-encoded and loaded with the base64 encoding argument, so loadData
            // does not read characters such as # or % in the markup as URL syntax.
            webView.loadData(Base64.encodeToString(this.garantiPayFragment.orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            // setCancelable(false) stops the back key and outside taps from closing the dialog.
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setView(inflate).setCancelable(false), null);
        }
    }
}
