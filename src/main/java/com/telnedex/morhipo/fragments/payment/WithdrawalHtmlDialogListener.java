/*
 * Shows the order withdrawal HTML of the BKM checkout fragment when its link is tapped. The HTML
 * appears in a WebView, with JavaScript, overview mode, wide viewport and zoom controls enabled,
 * inside a non-cancelable dialog dismissed only by its OK button.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

class WithdrawalHtmlDialogListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final CheckoutBKMFragment fragment;

    WithdrawalHtmlDialogListener(CheckoutBKMFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String alertTag) {
        // Without an order summary carrying withdrawal HTML, the tap does nothing.
        if (fragment.orderSummary == null || fragment.orderSummary.orderWithdrawalHTML == null)
            return;
        final LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_html, null, false);
        final WebView htmlView = view.findViewById(R.id.htmlView);
        htmlView.getSettings().setJavaScriptEnabled(true);
        htmlView.getSettings().setLoadWithOverviewMode(true);
        htmlView.getSettings().setUseWideViewPort(true);
        htmlView.getSettings().setBuiltInZoomControls(true);
        // The markup is sent Base64-encoded so loadData does not treat characters such as # or %
        // as URL syntax.
        htmlView.loadData(Base64.encodeToString(fragment.orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(MainActivity.activity).setView(view).setCancelable(false);
        alertDialogBuilder.setPositiveButton(R.string.ok, null).show();
    }
}
