/*
 * Pops the shared fragment manager's back stack when the dialog button is pressed; the callback
 * passed in is not stored.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;

class DialogDismissListener implements DialogInterface.OnClickListener {
    DialogDismissListener(MarketSlotsCallback callback) {
        super();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        FragmentNavigator.fragmentManager.popBackStack();
    }
}
