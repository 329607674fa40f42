/*
 * Click listener for a saved card row that passes its captured fragment and card to
 * CheckoutCreditCardFragment.selectSavedCard, so each row selects its own card.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.beldevex.common.Card;

class CardClickListener implements View.OnClickListener {
    final CheckoutCreditCardFragment fragment;
    final Card card;

    CardClickListener(CheckoutCreditCardFragment fragment, Card card) {
        this.fragment = fragment;
        this.card = card;
    }

    @Override
    public void onClick(View v) {
        CheckoutCreditCardFragment.selectSavedCard(fragment, card);
    }
}
