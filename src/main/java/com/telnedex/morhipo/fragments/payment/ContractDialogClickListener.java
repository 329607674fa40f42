/*
 * Link click handler that shows the order contract in a dialog. When the credit-note fragment's
 * order summary has contract HTML, it inflates a popup and sets up its WebView for JavaScript,
 * fit-to-width and zoom. It then loads the HTML and shows it in a dialog with an OK button that
 * cannot be cancelled. Without a summary or HTML the click does nothing, and the clicked text is
 * never read.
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
import com.telnedex.morhipo.models.OrderSummary;

class ContractDialogClickListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final CheckoutCreditNoteFragment fragment;

    ContractDialogClickListener(CheckoutCreditNoteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String text) {
        OrderSummary summary = fragment.orderSummary;
        if (summary != null && summary.orderContractHTML != null) {
            // Needs the fragment to be attached, since getActivity is dereferenced to get the
            // inflater.
            LayoutInflater inflater = (LayoutInflater) fragment.getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popupView = inflater.inflate(R.layout.popup_html, null, false);
            WebView htmlView = (WebView)popupView.findViewById(R.id.htmlView);
            htmlView.getSettings().setJavaScriptEnabled(true);
            // Overview mode with a wide viewport scales the contract page to fit the dialog's
            // width.
            htmlView.getSettings().setLoadWithOverviewMode(true);
            htmlView.getSettings().setUseWideViewPort(true);
            htmlView.getSettings().setBuiltInZoomControls(true);
            // The HTML is passed as Base64 so characters such as '#' and '%' are not read as URL
            // syntax.
            String encodedHtml = Base64.encodeToString(fragment.orderSummary.orderContractHTML.getBytes(), Base64.DEFAULT);
            htmlView.loadData(encodedHtml, "text/html; charset=UTF-8", "base64");
            (new MaterialAlertDialogBuilder(MainActivity.activity)).setCancelable(false).setView(popupView).setPositiveButton(R.string.ok, null).show();
        }
    }
}
