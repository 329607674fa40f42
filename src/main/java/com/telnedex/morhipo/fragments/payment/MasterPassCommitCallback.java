/*
 * Handles the server's answer to committing a MasterPass purchase. Progress and keyboard are
 * hidden first; on success it logs analytics, opens the checkout complete screen and may offer to
 * save the card, and on failure it logs a failure event, shows an error dialog and pops the
 * MasterPass holder screen off the back stack. Analytics actions depend on whether a saved card
 * (selectedCard) was used.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.fragments.masterpass.MasterPassHolderFragment;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CommitMasterPassPurchaseResponse;
import com.telnedex.morhipo.utilities.MasterPassHelper;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import app.util.AppUtils;

class MasterPassCommitCallback extends BaseCallback<CommitMasterPassPurchaseResponse> {
    final CheckoutCreditCardFragment checkoutCreditCardFragment;

    MasterPassCommitCallback(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        this.checkoutCreditCardFragment = checkoutCreditCardFragment;
    }

    @Override
    public void onSuccess(CommitMasterPassPurchaseResponse commitMasterPassPurchaseResponse) {
        ProgressDialogs.dismissProgress();
        MainActivity.activity.hideSoftKeyboard();
        // Success is judged by the response's Success flag alone; Message is read only on the
        // failure path.
        if (commitMasterPassPurchaseResponse.Success) {
            if (this.checkoutCreditCardFragment.selectedCard != null) {
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved), MorhipoApp.requireInstance().getString(R.string.label_payment_success));
            } else {
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_register), MorhipoApp.requireInstance().getString(R.string.label_payment_success));
            }
            if (this.checkoutCreditCardFragment.orderSummary != null) {
                // Purchase tracking uses MasterPassHelper.orderNo, while the complete screen shows
                // the OrderCode from the response.
                AnalyticsTracker.trackPurchase(this.checkoutCreditCardFragment.orderSummary, MasterPassHelper.orderNo, User.current().cart);
            }
            CheckoutCompleteFragment checkoutCompleteFragment = new CheckoutCompleteFragment();
            checkoutCompleteFragment.orderSummary = this.checkoutCreditCardFragment.orderSummary;
            checkoutCompleteFragment.orderId = commitMasterPassPurchaseResponse.result.OrderCode;
            // The checkout label tells a saved-card payment apart from one made with newly entered
            // card details.
            String str = "Saved Masterpass";
            if (this.checkoutCreditCardFragment.selectedCard == null) {
                str = "Masterpass Kredi Kartı";
            }
            checkoutCompleteFragment.checkoutOptions = str;
            FragmentNavigator.instance.replaceFragmentWithAnimation(checkoutCompleteFragment, true, 1);
            CheckoutCreditCardFragment checkoutCreditCardFragment = this.checkoutCreditCardFragment;
            // Both branches return, so the failure handling below never runs after a successful
            // commit.
            if (checkoutCreditCardFragment.saveAsNewCard) {
                CheckoutCreditCardFragment.showMasterPassMsisdn(checkoutCreditCardFragment);
                return;
            }
            return;
        }
        if (this.checkoutCreditCardFragment.selectedCard != null) {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_saved), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        } else {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_masterpass_register), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        }
        // A message containing both CVC2 and HATALI gets the dialog about the card's security
        // code; any other failure gets the general payment-details dialog.
        if (commitMasterPassPurchaseResponse.Message.contains("CVC2") && commitMasterPassPurchaseResponse.Message.contains("HATALI")) {
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle("İşlem Başarısız").setMessage("Lütfen kartınızın güvenlik kodunu kontrol ederek tekrar deneyiniz.").setCancelable(true), null);
        } else {
            AppUtils.showPositiveDialog(R.string.ok, new MaterialAlertDialogBuilder(MainActivity.activity).setTitle("İşlem Başarısız").setMessage("Lütfen ödeme bilgilerinizi kontrol ederek tekrar deneyiniz.").setCancelable(true), null);
        }
        // Flag 1 is FragmentManager.POP_BACK_STACK_INCLUSIVE, so the MasterPassHolderFragment
        // entry and everything above it are popped; any exception from the pop is swallowed so the
        // callback returns normally.
        try {
            FragmentNavigator.fragmentManager.popBackStack(MasterPassHolderFragment.class.getName(), 1);
        } catch (Exception unused) {
        }
    }
}
