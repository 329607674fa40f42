/*
 * Shows the clarification contract returned by the server in a non-cancelable dialog with one OK
 * button, on behalf of RegisterFragment. The HTML from the response is rendered into the text view
 * of popup_spannable, and the view is passed through the fragment's makeLinksClickable before the
 * dialog is built on MainActivity.activity.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.ClarificationContract;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class ClarificationContractCallback extends BaseCallback {
    final RegisterFragment fragment;

    ClarificationContractCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        ClarificationContract response = (ClarificationContract) object;
        // The spinner is dismissed before the attachment check, so it closes even when the reply
        // arrives after the fragment has lost its activity.
        ProgressDialogs.dismissProgress();
        if (fragment.getActivity() == null) {
            return;
        }
        final LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view is handed to the dialog builder.
        final View view = inflater.inflate(R.layout.popup_spannable, null, false);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        contentTV.setText(Html
                .fromHtml(response.getResult().getClarificationContract()));
        fragment.makeLinksClickable(view);
        AppUtils.showPositiveDialog(R.string.ok,
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.clarification_contract))
                        .setView(view)
                        .setCancelable(false), null);
    }
}
