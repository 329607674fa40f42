/*
 * Handles the server's reply to a credit-note checkout, closing the progress dialog first in both
 * outcomes. On success it records the purchase and a success event, then replaces the screen with
 * a completion screen that carries the order summary, order code and checkout title. On failure it
 * records a fail event, marks the checkout as pending, shows the failure dialog and reloads the
 * credit note.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckoutResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class CreditNoteCheckoutCallback extends BaseCallback {
    final CheckoutCreditNoteFragment fragment;

    CreditNoteCheckoutCallback(final CheckoutCreditNoteFragment creditNoteFragment) {
        this.fragment = creditNoteFragment;
    }

    @Override
    public void onSuccess(final Object result) {
        final CheckoutResponse response = (CheckoutResponse) result;
        ProgressDialogs.dismissProgress();
        if (response.Success) {
            // Purchase tracking is skipped when no order summary was loaded, but the success event
            // and the navigation still happen.
            if (fragment.orderSummary != null) {
                AnalyticsTracker.trackPurchase(fragment.orderSummary, response.Result.OrderCode, User.current().cart);
            }

            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_creditnote), MorhipoApp.requireInstance().getString(R.string.label_payment_success));
            final CheckoutCompleteFragment completeFragment = new CheckoutCompleteFragment();
            completeFragment.orderSummary = fragment.orderSummary;
            // OrderCode is read from Result, so Result must be non-null whenever Success is true.
            completeFragment.orderId = response.Result.OrderCode;
            completeFragment.checkoutOptions = MorhipoApp.requireInstance().getString(R.string.title_checkout_credit_note);
            FragmentNavigator.instance.replaceFragmentWithAnimation(completeFragment, true, 1);
        } else {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_creditnote), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
            // The pending flag is set before the failure dialog and the credit-note reload run.
            fragment.checkoutPending = true;
            CheckoutCreditNoteFragment.showProcessFailedDialog(fragment);
            fragment.loadCreditNote();
        }

    }
}
