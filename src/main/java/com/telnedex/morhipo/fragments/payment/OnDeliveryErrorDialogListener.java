/*
 * Dialog button listener that calls onBackPressed on the main activity whatever button is pressed;
 * the which index is never read.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.activities.MainActivity;

class OnDeliveryErrorDialogListener implements DialogInterface.OnClickListener {
    OnDeliveryErrorDialogListener(CheckoutOnDeliveryFragment.OnDeliveryPaymentDialogCallback onDeliveryPaymentDialogCallback) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.activity.onBackPressed();
    }
}
