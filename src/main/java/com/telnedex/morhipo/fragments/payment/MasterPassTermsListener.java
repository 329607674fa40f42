/*
 * Forwards a click on the terms link to the checkout fragment's handler; the clicked text is not
 * used.
 */
package com.telnedex.morhipo.fragments.payment;

import com.klinker.android.link_builder.Link;

class MasterPassTermsListener implements Link.OnClickListener {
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
