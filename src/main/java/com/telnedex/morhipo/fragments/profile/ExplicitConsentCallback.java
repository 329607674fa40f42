/*
 * Displays the explicit consent text for RegisterFragment once the server replies. The progress
 * spinner is closed, the HTML is rendered into the text view of popup_spannable, links are
 * prepared through the fragment's makeLinksClickable, and a non-cancelable dialog titled with
 * register_link4 is shown with one OK button.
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
import com.telnedex.morhipo.service.response.GetExplicitConsent;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class ExplicitConsentCallback extends BaseCallback {
    final RegisterFragment fragment;

    ExplicitConsentCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        GetExplicitConsent response = (GetExplicitConsent) object;
        ProgressDialogs.dismissProgress();
        // There is no attachment check here, so the fragment must still have its activity when the
        // reply comes, since getActivity() provides the inflater.
        final LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_spannable, null, false);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        contentTV.setText(Html
                .fromHtml(response.getResult().getExplicitConsent()));
        fragment.makeLinksClickable(view);
        // Because the dialog is non-cancelable, back presses and taps outside it don't close it.
        AppUtils.showPositiveDialog(R.string.ok,
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.register_link4))
                        .setView(view)
                        .setCancelable(false), null);
    }
}
