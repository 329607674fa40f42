/*
 * After a MasterPass step succeeds, checks the MasterPass status under a progress dialog and then
 * completes registration, linking the card first when the status says it is saved elsewhere. In
 * both branches registration goes through MasterPassRegistrationCallback.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class CardSavedCheckListener implements MasterPassHelper.SuccessCallback {
    final CheckoutCreditCardFragment checkoutCreditCardFragment;

    CardSavedCheckListener(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        this.checkoutCreditCardFragment = checkoutCreditCardFragment;
    }

    @Override
    public void onSuccess() {
        ProgressDialogs.showProgress();
        MasterPassHelper.checkMasterPassStatus(new MasterPassHelper.TimeoutCallback() {

            @Override
            public void onTimeout() {
                ProgressDialogs.dismissProgress();
                // With HAS_SAVED_CARD_ELSEWHERE, registration waits for onLinked, and the return
                // keeps it from also running right away below.
                if (MasterPassHelper.status.equals(MasterPassHelper.MasterPassStatus.HAS_SAVED_CARD_ELSEWHERE)) {
                    MasterPassHelper.linkCard(new MasterPassHelper.LinkCallback() {

                        @Override
                        public void onLinked() {
                            int i = CheckoutCreditCardFragment.DEFAULT_CODE;
                            MasterPassHelper.completeRegistration(new MasterPassRegistrationCallback());
                        }
                    }, CardSavedCheckListener.this.checkoutCreditCardFragment);
                    return;
                }
                int i = CheckoutCreditCardFragment.DEFAULT_CODE;
                MasterPassHelper.completeRegistration(new MasterPassRegistrationCallback());
            }
        });
    }
}
