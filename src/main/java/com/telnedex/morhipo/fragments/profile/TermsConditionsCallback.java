/*
 * Renders the terms and conditions in a WebView dialog for RegisterFragment. The WebView from the
 * inflated popup_html is stored in fragment.webView and set up for JavaScript, overview layout,
 * wide viewport and zoom. It is loaded with the response HTML and then shown in a non-cancelable
 * OK dialog titled register_link1.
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
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetTermsConditionsResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class TermsConditionsCallback extends BaseCallback {
    final RegisterFragment fragment;

    TermsConditionsCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        GetTermsConditionsResponse response = (GetTermsConditionsResponse) object;
        ProgressDialogs.dismissProgress();
        final LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_html, null, false);
        // WelcomePageCallback stores its WebView in the same field, so the field holds the view
        // from whichever of these replies came last.
        fragment.webView = (WebView) view.findViewById(R.id.htmlView);
        fragment.webView.getSettings().setJavaScriptEnabled(true);
        fragment.webView.getSettings().setLoadWithOverviewMode(true);
        fragment.webView.getSettings().setUseWideViewPort(true);
        fragment.webView.getSettings().setBuiltInZoomControls(true);
        // The HTML is Base64-encoded and loaded with the base64 encoding, so characters such as
        // '#' and '%' in the markup are not read as URL escapes; getBytes() uses the platform
        // charset, which is UTF-8 on Android and matches the declared charset.
        String html = Base64.encodeToString(response.Result
                .TermsAndConditions.getBytes(), Base64.DEFAULT);
        fragment.webView.loadData(html, "text/html; charset=UTF-8", "base64");
        AppUtils.showPositiveDialog(R.string.ok,
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.register_link1))
                        .setView(view)
                        .setCancelable(false), null);
    }
}
