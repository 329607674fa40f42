/*
 * Handles a successful user-permission request made for a ProfileUpdateSuccessFragment. It hides
 * the progress dialog and shows the returned permission text, rendered from HTML, in a dialog that
 * cannot be cancelled.
 */
package com.telnedex.morhipo.fragments.profile;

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

class UserPermissionCallback extends BaseCallback {

    final ProfileUpdateSuccessFragment fragment;

    UserPermissionCallback(ProfileUpdateSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes this callback is only used for requests that deliver a
        // GetUserPermissionResponse.
        GetUserPermissionResponse response = (GetUserPermissionResponse) obj;
        ProgressDialogs.dismissProgress();

        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE. The fragment must
        // still be attached here, since getActivity() supplies the service.
        LayoutInflater factory = (LayoutInflater) fragment.getActivity().getSystemService("layout_inflater");
        // Inflated with no parent because the view is handed to the dialog builder, which places
        // it.
        View view = factory.inflate(R.layout.popup_spannable, null, false);
        TextView textContent = (TextView) view.findViewById(R.id.contentTV);
        textContent.setText(Html.fromHtml(response.Result.UserPermission));
        // setCancelable(false) stops back presses and outside taps from closing the dialog. The OK
        // label and a null listener are then passed to AppUtils.showPositiveDialog.
        MaterialAlertDialogBuilder dialog = new MaterialAlertDialogBuilder(MainActivity.activity)
                .setCancelable(false)
                .setView(view);
        AppUtils.showPositiveDialog(R.string.ok, dialog, null);
    }

}
