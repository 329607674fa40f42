/*
 * Link click handler for a RegisterFragment. It shows the progress dialog and then enqueues the
 * getClarificationContract request on shortApi. The reply is handled by a
 * ClarificationContractCallback built with the same fragment, so the response can reach the
 * registration screen.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.Objects;

import com.klinker.android.link_builder.Link;

class RegisterClarificationClickListener implements Link.OnClickListener {

    final RegisterFragment fragment;

    RegisterClarificationClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String str) {

        RegisterFragment thisRef = fragment;

        // Fails before the progress dialog and the request, so a null fragment never starts a
        // call.
        Objects.requireNonNull(thisRef);

        /**
         * show progress
         */
        ProgressDialogs.showProgress();

        /**
         * get clarification Contract
         */
        ApiClient.getInstance().shortApi.getClarificationContract().enqueue(new ClarificationContractCallback(thisRef));
    }
}
