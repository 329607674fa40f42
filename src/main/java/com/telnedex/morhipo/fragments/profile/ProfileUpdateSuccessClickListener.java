/*
 * Link click handler for a ProfileUpdateSuccessFragment. It shows the progress dialog, then
 * enqueues the getUserPermission request, and the reply goes to a UserPermissionCallback that
 * holds the same fragment.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.Objects;

import com.klinker.android.link_builder.Link;

class ProfileUpdateSuccessClickListener implements Link.OnClickListener {

    final ProfileUpdateSuccessFragment fragment;

    ProfileUpdateSuccessClickListener(ProfileUpdateSuccessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String str) {

        ProfileUpdateSuccessFragment thisRef = fragment;

        // Throws NullPointerException before the progress dialog appears, so a missing fragment
        // sends no request and opens no spinner.
        Objects.requireNonNull(thisRef);
        ProgressDialogs.showProgress();

        ApiClient.getInstance().shortApi.getUserPermission().enqueue(new UserPermissionCallback(thisRef));
    }
}
