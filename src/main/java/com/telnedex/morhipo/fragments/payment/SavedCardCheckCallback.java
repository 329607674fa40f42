/*
 * Continues the MasterPass check that MasterPassParametersCallback starts. On timeout it refreshes
 * the checkout address summary. It then selects the first saved card if the status is
 * HAS_SAVED_CARD_IN_MORHIPO and at least one card exists; otherwise it closes the progress dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class SavedCardCheckCallback implements MasterPassHelper.TimeoutCallback {
    final MasterPassParametersCallback parentCallback;

    SavedCardCheckCallback(MasterPassParametersCallback callback) {
        this.parentCallback = callback;
    }

    @Override
    public void onTimeout() {
        CheckoutCreditCardFragment.updateAddressSummary(this.parentCallback.fragment);
        if (MasterPassHelper.status == MasterPassHelper.MasterPassStatus.HAS_SAVED_CARD_IN_MORHIPO && MasterPassHelper.savedCards.size() > 0) {
            // This branch does not close the progress dialog itself.
            CheckoutCreditCardFragment.selectSavedCard(this.parentCallback.fragment, MasterPassHelper.savedCards.get(0));
        } else {
            ProgressDialogs.dismissProgress();
        }
    }
}
