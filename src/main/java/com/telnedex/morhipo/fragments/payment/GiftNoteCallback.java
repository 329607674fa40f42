/*
 * Checks the gift-note save response and, only when Success is false, shows a cancelable error
 * dialog with the server's Message and an OK button; a successful save shows nothing.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SetGiftNoteResponse;
import app.util.AppUtils;

class GiftNoteCallback extends BaseCallback {
    GiftNoteCallback(CartFragment fragment) {
        super();
    }

    @Override
    public void onSuccess(Object result) {
        // The cast expects the call to have been made for a SetGiftNoteResponse.
        SetGiftNoteResponse response = (SetGiftNoteResponse)result;
        if(!response.Success) {
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity))
                .setMessage(((CharSequence)response.Message)).setCancelable(true), null);
        }
    }
}
