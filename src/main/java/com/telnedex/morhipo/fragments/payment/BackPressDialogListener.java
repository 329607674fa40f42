/*
 * Dialog button listener that calls onBackPressed on the main activity for whichever button is
 * pressed; OnDeliveryPaymentCallback attaches it to its error dialog's OK button.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.activities.MainActivity;

class BackPressDialogListener implements DialogInterface.OnClickListener {
    BackPressDialogListener(OnDeliveryPaymentCallback onDeliveryPaymentCallback) {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        MainActivity.activity.onBackPressed();
    }
}
