/*
 * When a link is clicked, opens the withdrawal HTML from the GarantiPay checkout fragment's order
 * summary in a dialog. The dialog holds a JavaScript-enabled WebView from the popup_html layout.
 * With no summary, or no withdrawal HTML, the click does nothing.
 */
package com.telnedex.morhipo.fragments.payment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

class GarantiPayWithdrawalClickListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final CheckOutGarantiPayFragment fragment;

    GarantiPayWithdrawalClickListener(CheckOutGarantiPayFragment checkOutGarantiPayFragment) {
        this.fragment = checkOutGarantiPayFragment;
    }

    @Override
    public void onClick(String orderWithdrawalHTML) {
        if (this.fragment.orderSummary != null && this.fragment.orderSummary.orderWithdrawalHTML != null) {
            View dialogView = ((LayoutInflater) this.fragment.getActivity().getSystemService("layout_inflater")).inflate(R.layout.popup_html, null, false);
            WebView webView = (WebView) dialogView.findViewById(R.id.htmlView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Base64-encoding the HTML and passing the base64 flag keeps loadData from reading
            // characters such as # or % in the markup as URL syntax; getBytes uses the platform
            // default charset, UTF-8 on Android, which matches the declared type.
            webView.loadData(Base64.encodeToString(this.fragment.orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            // Because the dialog is not cancelable, only the OK button closes it.
            new MaterialAlertDialogBuilder(MainActivity.activity).setView(dialogView).setCancelable(false).setPositiveButton(R.string.ok, null).show();
        }
    }
}
