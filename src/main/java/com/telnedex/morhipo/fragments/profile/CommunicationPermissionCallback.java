/*
 * Shows the user permission text fetched for CommunicationOptionsFragment in a non-cancelable OK
 * dialog with no title. The response's HTML is rendered as styled text in popup_spannable, and
 * unlike the register callbacks the view is not passed to any link helper.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetUserPermissionResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class CommunicationPermissionCallback extends BaseCallback {
    final CommunicationOptionsFragment fragment;

    CommunicationPermissionCallback(CommunicationOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        GetUserPermissionResponse response = (GetUserPermissionResponse) object;
        // Dismissed first, so the spinner started by the link click closes before the dialog
        // opens.
        ProgressDialogs.dismissProgress();
        // The fragment must still be attached when the reply arrives, because its activity
        // supplies the inflater, while the dialog itself is built on MainActivity.activity.
        final LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_spannable, null, false);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        contentTV.setText(Html
                .fromHtml(response.Result.UserPermission));
        AppUtils.showPositiveDialog(R.string.ok,
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setView(view)
                        .setCancelable(false), null);
    }
}
