/*
 * Handles the Next action of an address entry field: if the city or the county has not been
 * chosen, it opens the city and county selection; otherwise it moves focus to the postal code
 * field.
 */
package com.telnedex.morhipo.fragments.payment;

import android.view.KeyEvent;
import android.widget.TextView;

class SelectAddressEditorActionListener implements TextView.OnEditorActionListener {
    final SelectAddressFragment fragment;
    SelectAddressEditorActionListener(SelectAddressFragment selectAddressFragment) {
        this.fragment = selectAddressFragment;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // 5 is EditorInfo.IME_ACTION_NEXT. Any other action does nothing here but is still
        // consumed by the true return.
        if (i == 5) {
            if (this.fragment.selectedCityId == 0 || this.fragment.selectedCountyId == 0) {
                this.fragment.onSelectCityCountyPressed();
            } else {
                this.fragment.newEntryPostalCodeET.requestFocus();
            }
        }
        return true;
    }
}
