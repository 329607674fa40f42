/*
 * Recomputes the credit card fragment's order options each time the card number watcher reports
 * that it has reformatted the entered number.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.extensions.CardNumberWatcher;

class CheckoutRefreshListener implements CardNumberWatcher.FormatListener {
    final CheckoutCreditCardFragment checkoutCreditCardFragment;

    CheckoutRefreshListener(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        this.checkoutCreditCardFragment = checkoutCreditCardFragment;
    }

    @Override
    public void onFormatted() {
        this.checkoutCreditCardFragment.updateOrderOptions();
    }
}
