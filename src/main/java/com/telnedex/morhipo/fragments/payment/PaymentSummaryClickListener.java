/*
 * On a click, has CardHelper toggle the cart fragment's payment summary panel together with the
 * fragment's animationPurchase.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.utilities.CardHelper;

class PaymentSummaryClickListener implements View.OnClickListener {
    final CartFragment fragment;
    PaymentSummaryClickListener(CartFragment cartFragment) {
        this.fragment = cartFragment;
    }

    @Override
    public final void onClick(View view) {
        CardHelper.togglePanel(this.fragment.paymentSummary, this.fragment.animationPurchase);
    }
}
