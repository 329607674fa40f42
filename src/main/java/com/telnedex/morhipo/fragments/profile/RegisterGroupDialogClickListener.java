/*
 * Link click handler that opens an alert dialog showing the R.string.evmerel_group_companies
 * message with a single OK button. The RegisterFragment given to the constructor is not stored.
 */
package com.telnedex.morhipo.fragments.profile;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;

import com.klinker.android.link_builder.Link;
import app.util.AppUtils;

class RegisterGroupDialogClickListener implements Link.OnClickListener {

    RegisterGroupDialogClickListener(RegisterFragment registerFragment) {
    }

    @Override
    public void onClick(String str) {

        // Builds the dialog on the static MainActivity.activity, so that activity must be set when
        // the link is tapped.
        MaterialAlertDialogBuilder builder = new MaterialAlertDialogBuilder(MainActivity.activity);

        builder = AppUtils.setMessageFromResource(R.string.evmerel_group_companies, builder);

        AppUtils.showPositiveDialog(R.string.ok, builder, null);
    }
}
