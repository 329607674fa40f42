/*
 * When a link is clicked, shows the contract HTML of the on-delivery checkout fragment's order
 * summary in a dialog built from the popup_html layout. Its WebView allows JavaScript, a wide
 * viewport and zoom, and only the OK button closes the dialog. A missing summary or missing
 * contract HTML turns the click into a no-op.
 */
package com.telnedex.morhipo.fragments.payment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

class OnDeliveryContractClickListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final CheckoutOnDeliveryFragment fragment;

    OnDeliveryContractClickListener(CheckoutOnDeliveryFragment checkoutOnDeliveryFragment) {
        this.fragment = checkoutOnDeliveryFragment;
    }

    @Override
    public void onClick(String orderContractHTML) {
        if (this.fragment.orderSummary != null && this.fragment.orderSummary.orderContractHTML != null) {
            // The string "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so the
            // cast to LayoutInflater holds.
            View dialogView = ((LayoutInflater) this.fragment.getActivity().getSystemService("layout_inflater")).inflate(R.layout.popup_html, null, false);
            WebView webView = (WebView) dialogView.findViewById(R.id.htmlView);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // Base64 with the base64 flag keeps loadData from treating # or % in the HTML as URL
            // syntax.
            webView.loadData(Base64.encodeToString(this.fragment.orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            new MaterialAlertDialogBuilder(MainActivity.activity).setView(dialogView).setCancelable(false).setPositiveButton(R.string.ok, null).show();
        }
    }
}
