package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.fragments.main.MainNavigator;

/**
 * Any button of the dialog navigates back one screen through MainNavigator.
 */
class WelcomeDialogClickListener implements DialogInterface.OnClickListener {
    WelcomeDialogClickListener(CommunicationOptionsFragment.SaveCallback fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MainNavigator.instance.navigateBack();
    }
}
