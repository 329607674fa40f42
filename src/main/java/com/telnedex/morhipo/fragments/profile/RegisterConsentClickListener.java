/*
 * Link click handler for a RegisterFragment. It shows the progress dialog, then enqueues
 * getExplicitConsent on shortApi, and an ExplicitConsentCallback holding the same fragment
 * receives the answer.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.Objects;

import com.klinker.android.link_builder.Link;

class RegisterConsentClickListener implements Link.OnClickListener {

    final RegisterFragment fragment;

    RegisterConsentClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String str) {

        RegisterFragment thisRef = fragment;

        // Checked before showing progress, so a null fragment ends the click with
        // NullPointerException and sends no request.
        Objects.requireNonNull(thisRef);

        /**
         * show progress
         */
        ProgressDialogs.showProgress();

        /**
         * get Explicit Consent
         */
        ApiClient.getInstance().shortApi.getExplicitConsent().enqueue(new ExplicitConsentCallback(thisRef));
    }
}
