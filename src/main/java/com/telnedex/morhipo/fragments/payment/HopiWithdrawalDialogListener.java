/*
 * Shows the withdrawal-terms HTML in a popup when its link on the Hopi checkout screen is clicked.
 * At click time it reads orderWithdrawalHTML from the fragment's orderSummary and loads it into
 * the WebView of the shared popup_html layout. It then shows that view in a non-cancelable
 * Material dialog with an OK button.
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

class HopiWithdrawalDialogListener implements Link.OnClickListener {
    final CheckoutHopiPayFragment hopiPayFragment;

    HopiWithdrawalDialogListener(CheckoutHopiPayFragment fragment) {
        this.hopiPayFragment = fragment;
    }

    @Override
    public void onClick(String clickedText) {
        CheckoutHopiPayFragment checkoutHopiPayFragment = this.hopiPayFragment;
        OrderSummary orderSummary = checkoutHopiPayFragment.orderSummary;
        // Nothing happens while the summary or its withdrawal HTML is null.
        if (orderSummary != null && orderSummary.orderWithdrawalHTML != null) {
            View inflate = ((LayoutInflater) checkoutHopiPayFragment.getActivity().getSystemService("layout_inflater")).inflate(R.layout.popup_html, null, false);
            WebView webView = (WebView) inflate.findViewById(R.id.htmlView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Base64-encoding the markup and passing base64 as the encoding keeps loadData from
            // reading # or % in it as URL syntax.
            webView.loadData(Base64.encodeToString(this.hopiPayFragment.orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setCancelable(false).setView(inflate), null);
        }
    }
}
