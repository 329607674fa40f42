/*
 * Dialog button handler that ignores which button was pressed and sends the main activity a back
 * press; the callback argument is not kept.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.activities.MainActivity;

class BackPressedClickListener implements DialogInterface.OnClickListener {
    BackPressedClickListener(OrderDetailResponseCallback orderDetailResponseCallback) {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        MainActivity.activity.onBackPressed();
    }
}
