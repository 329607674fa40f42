/*
 * Reports the outcome of a MasterPass order-completion check for the credit card fragment. Both
 * outcomes dismiss the progress dialog and log a payment-end analytics event whose action depends
 * on whether a saved card was selected or a new one registered. Failure shows a retry dialog;
 * success also logs the purchase, opens the checkout complete screen and may offer to save the
 * card.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class CreditCardResultListener implements MasterPassHelper.OrderCallback {
    final CheckoutCreditCardFragment checkoutCreditCardFragment;

    CreditCardResultListener(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        this.checkoutCreditCardFragment = checkoutCreditCardFragment;
    }

    @Override
    public void onFailure() {
        ProgressDialogs.dismissProgress();
        // A non-null selectedCard marks a payment with a saved MasterPass card; otherwise the
        // event is logged as a registration payment.
        if (this.checkoutCreditCardFragment.selectedCard != null) {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        } else {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_register), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        }
        AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle("İşlem Başarısız").setMessage("Lütfen ödeme bilgilerinizi kontrol ederek tekrar deneyiniz.").setCancelable(true), null);
    }

    @Override
    public void onSuccess(String transactionId) {
        ProgressDialogs.dismissProgress();
        // Purchase tracking is skipped when no order summary was loaded, but the success event and
        // navigation still happen.
        if (this.checkoutCreditCardFragment.orderSummary != null) {
            AnalyticsTracker.trackPurchase(this.checkoutCreditCardFragment.orderSummary, transactionId, User.current().cart);
        }
        if (this.checkoutCreditCardFragment.selectedCard != null) {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved), MorhipoApp.requireInstance().getString(R.string.label_payment_success));
        } else {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_register), MorhipoApp.requireInstance().getString(R.string.label_payment_success));
        }
        // The transaction id from the completion check becomes the order id on the complete
        // screen, labelled as a Masterpass Debit checkout.
        CheckoutCompleteFragment checkoutCompleteFragment = new CheckoutCompleteFragment();
        checkoutCompleteFragment.orderSummary = this.checkoutCreditCardFragment.orderSummary;
        checkoutCompleteFragment.orderId = transactionId;
        checkoutCompleteFragment.checkoutOptions = "Masterpass Debit";
        FragmentNavigator.instance.replaceFragmentWithAnimation(checkoutCompleteFragment, true, 1);
        // The MSISDN prompt follows navigation only when the user chose to save the card as new.
        if (this.checkoutCreditCardFragment.saveAsNewCard) {
            CheckoutCreditCardFragment.showMasterPassMsisdn(this.checkoutCreditCardFragment);
        }
    }
}
