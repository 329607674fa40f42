/*
 * Link click handler for a RegisterFragment. It shows the progress dialog, then enqueues
 * getUserPermission on shortApi. The response goes to a RegisterUserPermissionCallback built with
 * the same fragment, unlike the profile screen, which uses UserPermissionCallback.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.Objects;

import com.klinker.android.link_builder.Link;

class RegisterUserPermissionClickListener implements Link.OnClickListener {

    final RegisterFragment fragment;

    RegisterUserPermissionClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String str) {

        RegisterFragment thisRef = fragment;

        // Runs before showProgress, so a null fragment stops the click without opening a spinner
        // or sending a request.
        Objects.requireNonNull(thisRef);

        /**
         * show progress
         */
        ProgressDialogs.showProgress();

        /**
         * get UserPermission
         */
        ApiClient.getInstance().shortApi.getUserPermission().enqueue(new RegisterUserPermissionCallback(thisRef));
    }
}
