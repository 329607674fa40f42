/*
 * Opens the click-and-collect city selection of SelectAddressFragment on any editor action of the
 * bound field.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.KeyEvent;
import android.widget.TextView;

class ClickCollectCityEditorActionListener implements TextView.OnEditorActionListener {
    final SelectAddressFragment fragment;
    ClickCollectCityEditorActionListener(SelectAddressFragment selectAddressFragment) {
        this.fragment = selectAddressFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        this.fragment.onSelectClickCollectCityPressed();
        // Returning false leaves the action unconsumed, so the default editor handling runs as
        // well.
        return false;
    }
}
