package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;

/**
 * Any button of the dialog navigates back one screen through FragmentNavigator.
 */
class WelcomeDialogClickListener implements DialogInterface.OnClickListener {
    WelcomeDialogClickListener(CommunicationOptionsFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentNavigator.fragmentManager.popBackStack();
    }
}
