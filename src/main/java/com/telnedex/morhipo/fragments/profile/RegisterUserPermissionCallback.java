/*
 * Shows the user agreement for RegisterFragment when the permission text arrives. The spinner is
 * closed, the HTML is rendered into popup_spannable, the fragment's makeLinksClickable is applied
 * to the view, and a non-cancelable OK dialog titled with user_agreement_title is opened on
 * MainActivity.activity.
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
import com.telnedex.morhipo.service.response.GetUserPermissionResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class RegisterUserPermissionCallback extends BaseCallback {
    final RegisterFragment fragment;

    RegisterUserPermissionCallback(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object) {
        GetUserPermissionResponse response = (GetUserPermissionResponse) object;
        ProgressDialogs.dismissProgress();
        // getActivity() is used without a null check, so the fragment has to be attached when the
        // callback runs.
        final LayoutInflater inflater = (LayoutInflater) fragment.getActivity()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.popup_spannable, null, false);
        TextView contentTV = (TextView) view.findViewById(R.id.contentTV);
        // Html.fromHtml turns the server's markup into styled text, so tags in UserPermission
        // appear as formatting, not as literal text.
        contentTV.setText(Html
                .fromHtml(response.Result.UserPermission));
        fragment.makeLinksClickable(view);
        AppUtils.showPositiveDialog(R.string.ok,
                new MaterialAlertDialogBuilder(MainActivity.activity)
                        .setTitle(MorhipoApp.requireInstance().getString(R.string.user_agreement_title))
                        .setView(view)
                        .setCancelable(false), null);
    }
}
