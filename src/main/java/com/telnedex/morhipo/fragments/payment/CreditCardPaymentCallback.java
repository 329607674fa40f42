/*
 * After the payment request returns, starts a MasterPass direct purchase with the card details
 * typed into the credit card fragment and, once a token arrives, either commits the purchase or,
 * under 3D Secure, polls for order completion. The PostCreditCardPaymentResponse passed in is not
 * read.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.service.response.PostCreditCardPaymentResponse;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.Objects;

class CreditCardPaymentCallback implements CheckoutCreditCardFragment.PaymentResponseCallback {
    final CheckoutCreditCardFragment checkoutCreditCardFragment;

    CreditCardPaymentCallback(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        this.checkoutCreditCardFragment = checkoutCreditCardFragment;
    }

    @Override
    public void onResult(PostCreditCardPaymentResponse result) {
        CheckoutCreditCardFragment checkoutCreditCardFragment = this.checkoutCreditCardFragment;
        // The cardholder name is trimmed; the CVV is passed exactly as typed.
        String ccname = checkoutCreditCardFragment.nameInputET.getText().toString().trim();

        MasterPassHelper.directPurchase(new MasterPassHelper.TokenCallback() {
            @Override
            public void onToken(String token) {
                // Without 3D Secure the token goes to commitMasterPass; with it, the flag is
                // cleared first so a later token takes the non-3D path, and
                // CreditCardResultListener receives the polling result under a progress dialog.
                if (!MasterPassHelper.using3DSecure) {

                    CheckoutCreditCardFragment.commitMasterPass(checkoutCreditCardFragment, token);

                } else {
                    MasterPassHelper.using3DSecure = false;
                    CheckoutCreditCardFragment checkoutCreditCardFragment = CreditCardPaymentCallback.this.checkoutCreditCardFragment;
                    int i = CheckoutCreditCardFragment.DEFAULT_CODE;
                    Objects.requireNonNull(checkoutCreditCardFragment);
                    ProgressDialogs.showProgress();
                    MasterPassHelper.checkOrderCompleted(10, new CreditCardResultListener(checkoutCreditCardFragment));
                }
            }
        }, checkoutCreditCardFragment, ccname, checkoutCreditCardFragment.cardNo, checkoutCreditCardFragment.expiryMonth, checkoutCreditCardFragment.expiryYear, checkoutCreditCardFragment.cvvInputET.getText().toString());
    }
}
