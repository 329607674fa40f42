/*
 * Shows a welcome page in a WebView dialog for RegisterFragment. Both contents from the response
 * are Base64-encoded. One is loaded according to the user's LoyaltyStatus, and then one is loaded
 * according to welcomeType. The dialog, titled start_shopping_uppercase, has a single OK button
 * and cannot be cancelled.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetWelcomePageResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class WelcomePageCallback extends BaseCallback {
    final RegisterFragment fragment;
    final int welcomeType;

    WelcomePageCallback(RegisterFragment fragment, int welcomeType) {
        this.fragment = fragment;
        this.welcomeType = welcomeType;
    }

    @Override
    public void onSuccess(Object object) {
        GetWelcomePageResponse response = (GetWelcomePageResponse) object;
        ProgressDialogs.dismissProgress();
        // The inflater comes from MainActivity.activity, not from the fragment, so inflating does
        // not depend on the fragment being attached.
        final LayoutInflater inflater = (LayoutInflater) MainActivity.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_html, null, false);
        fragment.webView = (WebView) view.findViewById(R.id.htmlView);
        fragment.webView.getSettings().setJavaScriptEnabled(true);
        fragment.webView.getSettings().setLoadWithOverviewMode(true);
        fragment.webView.getSettings().setUseWideViewPort(true);
        // Zoom controls are off here, unlike in the terms dialog.
        fragment.webView.getSettings().setBuiltInZoomControls(false);
        // html carries WelcomePageLoyaltyContent and loyaltyHTML carries WelcomePageContent.
        String html = Base64.encodeToString(response.Result.WelcomePageLoyaltyContent.getBytes()
                , Base64.DEFAULT);
        String loyaltyHTML = Base64.encodeToString(response.Result.WelcomePageContent.getBytes(),
                Base64.DEFAULT);
        // LoyaltyStatus 2 loads the loyalty content, and any other status loads the general
        // content.
        if (User.current().LoyaltyStatus == 2)
            fragment.webView.loadData(
                    html.replaceAll("%", "&#37;"),
                    "text/html; charset=utf-8",
                    "base64");
        else
            fragment.webView.loadData(
                    loyaltyHTML.replaceAll("%", "&#37;"),
                    "text/html; charset=utf-8",
                    "base64");
        // This load is issued after the LoyaltyStatus load and supersedes it, so welcomeType
        // decides the page shown: 2 gives the loyalty content, and any other value gives the
        // general welcome content.
        if (welcomeType == 2)
            fragment.webView.loadData(
                    html.replaceAll("%", "&#37;"),
                    "text/html; charset=utf-8",
                    "base64");
        else
            fragment.webView.loadData(
                    loyaltyHTML.replaceAll("%", "&#37;"),
                    "text/html; charset=utf-8",
                    "base64");
        AppUtils.showPositiveDialog(R.string.ok,
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.start_shopping_uppercase))
                        .setView(view)
                        .setCancelable(false), null);
    }
}
