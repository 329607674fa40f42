/*
 * Link tap handler that calls OnDeliveryUnavailableFragment.openCreditCardPayment for its
 * fragment; the cancel link does exactly the same.
 */
package com.telnedex.morhipo.fragments.payment;

class DeliveryConfirmListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final OnDeliveryUnavailableFragment fragment;

    DeliveryConfirmListener(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String alertTag) {
        OnDeliveryUnavailableFragment.openCreditCardPayment(fragment);
    }
}
