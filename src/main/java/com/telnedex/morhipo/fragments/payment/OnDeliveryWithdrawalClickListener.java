/*
 * Shows the withdrawal HTML of the on-delivery checkout fragment's order summary in a dialog when
 * its link is clicked. The dialog uses the popup_html layout's WebView with JavaScript, overview
 * mode, wide viewport and built-in zoom. Both the summary and its withdrawal HTML must be
 * non-null, or nothing is shown.
 */
package com.telnedex.morhipo.fragments.payment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

class OnDeliveryWithdrawalClickListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final CheckoutOnDeliveryFragment fragment;

    OnDeliveryWithdrawalClickListener(CheckoutOnDeliveryFragment checkoutOnDeliveryFragment) {
        this.fragment = checkoutOnDeliveryFragment;
    }

    @Override
    public void onClick(String orderWithdrawalHTML) {
        if (this.fragment.orderSummary != null && this.fragment.orderSummary.orderWithdrawalHTML != null) {
            // getActivity is called without a check, so the fragment must be attached when the
            // link is clicked.
            View dialogView = ((LayoutInflater) this.fragment.getActivity().getSystemService("layout_inflater")).inflate(R.layout.popup_html, null, false);
            WebView webView = (WebView) dialogView.findViewById(R.id.htmlView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.loadData(Base64.encodeToString(this.fragment.orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            // The back key and taps outside cannot dismiss this dialog; OK is the only way to
            // close it.
            new MaterialAlertDialogBuilder(MainActivity.activity).setView(dialogView).setCancelable(false).setPositiveButton(R.string.ok, null).show();
        }
    }
}
