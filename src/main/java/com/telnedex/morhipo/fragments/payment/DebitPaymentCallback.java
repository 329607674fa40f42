/*
 * Finishes a 3D debit payment once the server call succeeds: dismisses the progress, logs the
 * purchase and a success event, and opens the checkout complete screen. The response has no body,
 * so the transaction id comes from whoever creates the callback.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class DebitPaymentCallback extends BaseCallback<Void> {
    final CheckoutCreditCardFragment checkoutCreditCardFragment;
    final String transactionId;

    DebitPaymentCallback(CheckoutCreditCardFragment checkoutCreditCardFragment, String str) {
        this.checkoutCreditCardFragment = checkoutCreditCardFragment;
        this.transactionId = str;
    }

    @Override
    public void onSuccess(Void aVoid) {
        ProgressDialogs.dismissProgress();
        // Purchase tracking needs an order summary; without one only the success event is logged.
        if (this.checkoutCreditCardFragment.orderSummary != null) {
            AnalyticsTracker.trackPurchase(this.checkoutCreditCardFragment.orderSummary, this.transactionId, User.current().cart);
        }
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_credit3d), MorhipoApp.requireInstance().getString(R.string.label_payment_success));
        CheckoutCompleteFragment checkoutCompleteFragment = new CheckoutCompleteFragment();
        checkoutCompleteFragment.orderSummary = this.checkoutCreditCardFragment.orderSummary;
        // The order id on the complete screen is the transaction id given to the constructor.
        checkoutCompleteFragment.orderId = this.transactionId;
        checkoutCompleteFragment.checkoutOptions = "Debit";
        FragmentNavigator.instance.replaceFragmentWithAnimation(checkoutCompleteFragment, true, 1);
    }
}
