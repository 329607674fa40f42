/*
 * Works the same as the first PS dialog listener: any click refreshes the content of the handler's
 * fragment, whatever the button index.
 */
package com.telnedex.morhipo.fragments.main;

import android.content.DialogInterface;

class PSDialogSecondClickListener implements DialogInterface.OnClickListener {
    final PSFragmentActionHandler handler;

    PSDialogSecondClickListener(final PSFragmentActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.fragment.refreshContent();
    }
}
