/*
 * Shows the first agreement from the loyalty form's profile response as HTML inside a
 * non-cancelable dialog. The popup_html layout is inflated, and its WebView is set up for
 * scripting, fit-to-width and zoom. The agreement content is loaded into the WebView as Base64
 * data, and the view is handed to a dialog built on the main activity and shown through
 * AppUtils.showPositiveDialog with an ok label. If any needed data is missing, the tap does
 * nothing.
 */
package com.telnedex.morhipo.fragments.profile;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import app.util.AppUtils;

import com.klinker.android.link_builder.Link;

class LoyaltyAgreementClickListener implements Link.OnClickListener {
    final LoyaltyFormFragment fragment;

    LoyaltyAgreementClickListener(final LoyaltyFormFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final String data) {
        // Nothing happens if profileResponse, its result, the agreements list, its first element
        // or that element's Content is null, or if the list is empty. Only element 0 is ever
        // shown.
        if (fragment.profileResponse != null && fragment.profileResponse.result != null && fragment.profileResponse.result.agreements != null && !fragment.profileResponse.result.agreements.isEmpty() && fragment.profileResponse.result.agreements.get(0) != null && fragment.profileResponse.result.agreements.get(0).Content != null) {
            // layout_inflater is the system service name that returns a LayoutInflater.
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService("layout_inflater");
            // Inflated without a parent because the view is handed to the dialog through setView.
            View htmlView = inflater.inflate(R.layout.popup_html, null, false);
            WebView webView = (WebView) htmlView.findViewById(R.id.htmlView);
            // Scripting, overview mode, wide viewport and built-in zoom let the agreement page fit
            // the screen width and still be zoomed in.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            webView.getSettings().setBuiltInZoomControls(true);
            // The HTML is Base64-encoded with Base64.DEFAULT and loaded as "base64", so
            // characters like '#' or '%' are not read as URL syntax.
            webView.loadData(Base64.encodeToString(fragment.profileResponse.result.agreements.get(0).Content.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            // setCancelable(false) stops back presses and outside taps from closing the dialog.
            MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(MainActivity.activity).setView(htmlView).setCancelable(false);
            AppUtils.showPositiveDialog(R.string.ok, dialog, null);
        }
    }
}
