package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.Objects;

import shared.text.link.click.listener.StringClickListener;

class RegisterUserPermissionClickListener implements StringClickListener {

    final RegisterFragment fragment;

    RegisterUserPermissionClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String str) {

        RegisterFragment thisRef = fragment;

        // A null fragment throws here before progress is shown. Unlike the profile-update link,
        // the response goes to RegisterUserPermissionCallback.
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
