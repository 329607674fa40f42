/*
 * Timeout handler for a MasterPass step. It refreshes the address summary on the credit card
 * fragment reached through the holder's parent. It then shows a cancelable message dialog whose OK
 * button has no action attached.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.utilities.MasterPassHelper;

class MasterPassDialogCallback implements MasterPassHelper.TimeoutCallback {
    final CheckoutCreditCardFragment.MasterPassListener.CardHolder fragmentHolder;

    MasterPassDialogCallback(CheckoutCreditCardFragment.MasterPassListener.CardHolder fragmentHolder) {
        this.fragmentHolder = fragmentHolder;
    }

    @Override
    public void onTimeout() {
        CheckoutCreditCardFragment.updateAddressSummary(fragmentHolder.parent.fragment);
        final MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(MainActivity.activity);
        alertDialogBuilder.setMessage(R.string.masterpass_ok).setCancelable(true).setPositiveButton(R.string.ok, null).show();
    }
}
