package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import shared.links.builder.text.click.OnLinkClickListener;

/**
 * Opens the terms and conditions when the link text in the register form is tapped.
 */
class RegisterTermsLinkClickListener implements OnLinkClickListener
{
    final RegisterFragment fragment;

    RegisterTermsLinkClickListener(RegisterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String clickedText)
    {
        RegisterFragment registerFragment = fragment;
        int defaultFlag = RegisterFragment.DEFAULT_FLAG;
        // This progress dialog is dismissed in TermsConditionsCallback.onSuccess once the terms
        // arrive.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getTermsAndConditions()
                .enqueue(new TermsConditionsCallback(registerFragment));
    }
}
