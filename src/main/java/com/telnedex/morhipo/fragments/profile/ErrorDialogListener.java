/*
 * Handles a dialog button press by popping the top entry off the shared fragment back stack,
 * whichever button or dialog raised it.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.helpers.BaseCallback;

class ErrorDialogListener implements DialogInterface.OnClickListener {

    ErrorDialogListener(BaseCallback<?> updateCallback){

    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        FragmentNavigator.fragmentManager.popBackStack();
    }
}
