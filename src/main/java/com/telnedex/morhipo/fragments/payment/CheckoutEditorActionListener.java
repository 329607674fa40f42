/*
 * Handles the keyboard action of a checkout text field: it scrolls the fragment's main scroll view
 * to the payment method detail layout and hides the soft keyboard.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.KeyEvent;
import android.widget.TextView;

import com.telnedex.morhipo.activities.MainActivity;

class CheckoutEditorActionListener implements TextView.OnEditorActionListener {
    final CheckoutCreditCardFragment fragment;
    CheckoutEditorActionListener(CheckoutCreditCardFragment checkoutCreditCardFragment) {
        this.fragment = checkoutCreditCardFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The scroll is posted to the view's queue, so paymentMethodDetailLayout's top is read
        // when the runnable runs rather than at the moment of the key press.
        this.fragment.mainSV.post(new Runnable() {
            @Override
            public final void run() {
                CheckoutEditorActionListener.this.fragment.mainSV.smoothScrollTo(0, CheckoutEditorActionListener.this.fragment.paymentMethodDetailLayout.getTop());
            }
        });
        MainActivity.activity.hideSoftKeyboard();
        // Returning true consumes every action id, so the editor's default handling never runs.
        return true;
    }
}
