/*
 * On the keyboard Done action, opens the city/county picker if either ID is still 0, and otherwise
 * moves focus to the postal code field.
 */
package com.telnedex.morhipo.fragments.profile;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class AddressEditorActionListener implements TextView.OnEditorActionListener {
    final AddressDetailFragment fragment;

    AddressEditorActionListener(AddressDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if ((fragment.cityId == 0) || (fragment.countyId == 0)) {
                fragment.onSelectCityCountyPressed();
            } else {
                fragment.postalCodeET.requestFocus();
            }
        }
        // True is returned for every action, so the editor never falls back to its default
        // handling.
        return true;
    }
}
