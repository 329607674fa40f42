/*
 * Back-key listener that ignores the field and text it receives and always clears focus from the
 * fragment's card number input, whichever field raised the event.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.extensions.TextInputEditTextWithBackListener;

public final class CardNumberBackListener implements TextInputEditTextWithBackListener.BackListener {
    public final CheckoutCreditCardFragment fragment;

    @Override
    public final void onBackPressed(TextInputEditTextWithBackListener editText, String text) {
        fragment.cardInputET.clearFocus();
    }

    public CardNumberBackListener(CheckoutCreditCardFragment fragment) {
        this.fragment = fragment;
    }
}
