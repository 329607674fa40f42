/*
 * When the withdrawal link on the credit-note screen is tapped, shows the order's withdrawal HTML
 * in a popup WebView inside a dialog with an OK button. Nothing happens when the order summary or
 * its HTML is missing.
 */
package com.telnedex.morhipo.fragments.payment;

import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import app.util.AppUtils;

import com.klinker.android.link_builder.Link;

class WithdrawalHtmlClickListener implements Link.OnClickListener {
    final CheckoutCreditNoteFragment fragment;

    WithdrawalHtmlClickListener(final CheckoutCreditNoteFragment creditNoteFragment) {
        this.fragment = creditNoteFragment;
    }

    @Override
    public void onClick(final String clickedText) {
        if (fragment.orderSummary != null && fragment.orderSummary.orderWithdrawalHTML != null) {
            // The popup layout is inflated with no parent, so the root's layout parameters are not
            // applied until the dialog hosts the view.
            final View popupView = ((LayoutInflater) fragment.getActivity().getSystemService("layout_inflater")).inflate(R.layout.popup_html, null, false);
            final WebView htmlView = (WebView) popupView.findViewById(R.id.htmlView);
            // JavaScript is enabled. The page starts zoomed out to fit its wide viewport, and
            // built-in pinch zoom stays available.
            htmlView.getSettings().setJavaScriptEnabled(true);
            htmlView.getSettings().setLoadWithOverviewMode(true);
            htmlView.getSettings().setUseWideViewPort(true);
            htmlView.getSettings().setBuiltInZoomControls(true);
            // The HTML is Base64 encoded, so characters such as '#' and
            // '%' reach the WebView unchanged. The bytes use the platform charset, which is UTF-8
            // on Android, matching the declared charset.
            htmlView.loadData(Base64.encodeToString(fragment.orderSummary.orderWithdrawalHTML.getBytes(), Base64.DEFAULT), "text/html; charset=UTF-8", "base64");
            // Because the dialog is not cancelable, back presses and outside taps do not close it,
            // so only the OK button dismisses it.
            AppUtils.showPositiveDialog(R.string.ok, (new MaterialAlertDialogBuilder(MainActivity.activity)).setCancelable(false).setView(popupView), null);
        }

    }
}
