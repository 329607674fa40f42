/*
 * Dialog button listener whose click does nothing, leaving only the dialog's default dismissal;
 * the constructor ignores its argument.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    NoOpDialogClickListener(GarantiPayResponseCallback callback) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
    }
}
