/*
 * Each time the view it is attached to gains or loses focus, it resets the saved-card CVC field to
 * its white, grey-stroked background and black title, then stores the field's current text in the
 * fragment's savedCardCvcs map under this card's number.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.beldevex.common.Card;

class CardNumberFocusListener implements View.OnFocusChangeListener {
    final CheckoutCreditCardFragment fragment;
    final Card card;
    CardNumberFocusListener(CheckoutCreditCardFragment checkoutCreditCardFragment, Card card) {
        this.fragment = checkoutCreditCardFragment;
        this.card = card;
    }

    @Override
    public final void onFocusChange(View view, boolean focused) {
        this.fragment.savedCardCvcInput.setBackgroundResource(R.drawable.rectangle_ffffff_stroke_b3b3b3);
        this.fragment.savedCardCvcTitle.setTextColor(ContextCompat.getColor(MainActivity.activity, R.color.black));
        // Runs on both gaining and losing focus, and a later put for the same card number
        // overwrites the earlier CVC text.
        this.fragment.savedCardCvcs.put(this.card.getCardNo(), this.fragment.savedCardCvcInput.getText().toString());
    }
}
