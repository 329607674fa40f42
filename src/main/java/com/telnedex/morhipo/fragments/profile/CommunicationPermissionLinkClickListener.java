/*
 * Reacts to a tap on the permission link by showing a progress spinner and requesting the user
 * permission text; CommunicationPermissionCallback later dismisses the spinner and shows the text.
 */
package com.telnedex.morhipo.fragments.profile;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import com.klinker.android.link_builder.Link;

class CommunicationPermissionLinkClickListener implements Link.OnClickListener {
    final CommunicationOptionsFragment fragment;

    CommunicationPermissionLinkClickListener(CommunicationOptionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String clickedText) {
        CommunicationOptionsFragment optionsFragment = fragment;
        int defaultValue = CommunicationOptionsFragment.defaultValue;
        ProgressDialogs.showProgress();
        // The request runs asynchronously, and this method returns at once.
        ApiClient.getInstance().shortApi.getUserPermission()
                .enqueue(new CommunicationPermissionCallback(optionsFragment));
    }
}
