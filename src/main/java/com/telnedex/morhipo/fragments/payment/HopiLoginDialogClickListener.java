/*
 * Positive-button handler of the Hopi login error dialog built in HopiTokenLoginCallback; a click
 * replaces the current screen with a new HopiLoginFragment.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.fragments.hopi.HopiLoginFragment;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;

class HopiLoginDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * The callback argument is not stored; onClick does not depend on it.
     */
    HopiLoginDialogClickListener(HopiTokenLoginCallback hopiTokenLoginCallback) {
        super();
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        FragmentNavigator.instance.replaceFragmentWithAnimation(new HopiLoginFragment(), true, 1);
    }
}
