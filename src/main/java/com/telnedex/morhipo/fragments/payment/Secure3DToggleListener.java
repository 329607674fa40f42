/*
 * Flips 3D Secure on the current order, sets the checkbox image to match the new value, and then
 * asks the fragment to refresh its payment status.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.View;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.User;

class Secure3DToggleListener implements View.OnClickListener {
    final CheckoutCreditCardFragment fragment;

    Secure3DToggleListener(CheckoutCreditCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        User.current().order.use3DSecure = !User.current().order.use3DSecure;
        fragment.iv3DSecure.setImageResource(User.current().order.use3DSecure ? R.drawable.checkbox_checked : R.drawable.checkbox_unchecked);
        fragment.refreshPaymentStatus();
    }
}
