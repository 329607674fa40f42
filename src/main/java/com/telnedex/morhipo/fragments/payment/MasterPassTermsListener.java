package com.telnedex.morhipo.fragments.payment;

import app.ui.text.link.span.StringClickListener;

/**
 * Passes a tap on the linked terms text to the fragment. The tapped text itself is ignored.
 */
class MasterPassTermsListener implements StringClickListener {
    final CheckoutCreditCardFragment fragment;

    MasterPassTermsListener(CheckoutCreditCardFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(String text) {
        this.fragment.onMasterPassTermsPressed();
    }
}
