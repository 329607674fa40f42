/*
 * Opens the terms and conditions from the registration screen: a tap on the link shows a progress
 * spinner and requests the text, which TermsConditionsCallback later dismisses and displays in a
 * web view dialog.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import com.klinker.android.link_builder.Link;

class RegisterTermsLinkClickListener implements Link.OnClickListener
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
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.getTermsAndConditions()
                .enqueue(new TermsConditionsCallback(registerFragment));
    }
}
