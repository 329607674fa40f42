package com.telnedex.morhipo.fragments.payment;

/**
 * Cancelling also enables credit card payment, the same as confirming does.
 */
class DeliveryCancelListener implements d.e.a.a.a.a_2 {
    final OnDeliveryUnavailableFragment fragment;

    DeliveryCancelListener(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String alertTag) {
        OnDeliveryUnavailableFragment.enableCreditCardPayment(fragment);
    }
}
