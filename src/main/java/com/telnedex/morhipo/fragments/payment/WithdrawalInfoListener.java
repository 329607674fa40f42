/*
 * Shows the withdrawal information as HTML in a dialog when its link is tapped. The order
 * summary's HTML is used first; if the summary or its HTML is null, the fragment's withdrawalHtml
 * is used instead, and if both are null the click does nothing. Both paths inflate popup_html, set
 * its web view to fit the page and allow zoom, load the HTML, and show it in a non-cancelable
 * dialog with an OK button.
 */
package com.telnedex.morhipo.fragments.payment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.OrderSummary;
import app.util.AppUtils;
import com.klinker.android.link_builder.Link;

class WithdrawalInfoListener implements Link.OnClickListener {
    final CheckoutCreditCardFragment fragment;

    WithdrawalInfoListener(CheckoutCreditCardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(String text) {
        OrderSummary summary = this.fragment.orderSummary;
        if(summary != null && (summary.orderWithdrawalHTML) != null) {
            // getActivity() is dereferenced directly, so the fragment must be attached;
            // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater inflater = (LayoutInflater)this.fragment.getActivity().getSystemService("layout_inflater");
            View popupView = inflater.inflate(R.layout.popup_html, null, false);
            WebView htmlView = (WebView)popupView.findViewById(R.id.htmlView);
            WebSettings settings = htmlView.getSettings();
            settings.setJavaScriptEnabled(true);
            // Overview mode with a wide viewport scales the page out to fit the dialog width, and
            // built-in zoom lets the user enlarge it.
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            // Base64 stops loadData from misreading characters such as # and
            // %. On Android getBytes() encodes as UTF-8, which matches the declared charset.
            htmlView.loadData(Base64.encodeToString(this.fragment.orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setView(popupView).setCancelable(false), null);
            // Returning here stops the fallback HTML from opening a second dialog.
            return;
        }

        if(this.fragment.withdrawalHtml != null) {
            LayoutInflater inflater = (LayoutInflater)this.fragment.getActivity().getSystemService("layout_inflater");
            View popupView = inflater.inflate(R.layout.popup_html, null, false);

            WebView htmlView = (WebView)popupView.findViewById(R.id.htmlView);

            WebSettings settings = htmlView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setLoadWithOverviewMode(true);
            settings.setUseWideViewPort(true);
            settings.setBuiltInZoomControls(true);
            htmlView.loadData(Base64.encodeToString(this.fragment.withdrawalHtml.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setView(popupView).setCancelable(false), null);
            return;
        }
    }
}
