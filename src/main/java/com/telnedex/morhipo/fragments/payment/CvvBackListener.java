/*
 * Back-key listener that ignores the field and text it receives and always clears focus from the
 * fragment's CVV input.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.extensions.TextInputEditTextWithBackListener;

public final class CvvBackListener implements TextInputEditTextWithBackListener.BackListener {
    public final CheckoutCreditCardFragment fragment;

    @Override
    public final void onBackPressed(TextInputEditTextWithBackListener editText, String text) {
        fragment.cvvInputET.clearFocus();
    }

    public CvvBackListener(CheckoutCreditCardFragment fragment) {
        this.fragment = fragment;
    }
}
