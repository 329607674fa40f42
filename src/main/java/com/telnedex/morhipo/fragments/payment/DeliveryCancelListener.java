/*
 * Link tap handler that opens the credit card payment flow for its fragment through
 * openCreditCardPayment, exactly as the confirm link does.
 */
package com.telnedex.morhipo.fragments.payment;

class DeliveryCancelListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final OnDeliveryUnavailableFragment fragment;

    DeliveryCancelListener(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String alertTag) {
        OnDeliveryUnavailableFragment.openCreditCardPayment(fragment);
    }
}
