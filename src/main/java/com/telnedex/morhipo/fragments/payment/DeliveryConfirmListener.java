package com.telnedex.morhipo.fragments.payment;

/**
 * Confirming the dialog enables credit card payment on the fragment.
 */
class DeliveryConfirmListener implements d.e.a.a.a.a_2 {
    final OnDeliveryUnavailableFragment fragment;

    DeliveryConfirmListener(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String alertTag) {
        OnDeliveryUnavailableFragment.enableCreditCardPayment(fragment);
    }
}
