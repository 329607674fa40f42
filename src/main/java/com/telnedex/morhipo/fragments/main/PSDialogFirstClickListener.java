/*
 * Dialog button listener that refreshes the content of the fragment held by the given PS action
 * handler, whatever button index was clicked.
 */
package com.telnedex.morhipo.fragments.main;

import android.content.DialogInterface;

class PSDialogFirstClickListener implements DialogInterface.OnClickListener {
    final PSFragmentActionHandler handler;

    PSDialogFirstClickListener(final PSFragmentActionHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        handler.fragment.refreshContent();
    }
}
