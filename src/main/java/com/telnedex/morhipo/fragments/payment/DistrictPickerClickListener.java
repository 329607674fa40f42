/*
 * Handles a pick in the district dialog: it stores the chosen district's id on the address
 * fragment, shows its name, moves focus to the postal code field and closes the dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.District;

import java.util.ArrayList;

class DistrictPickerClickListener implements DialogInterface.OnClickListener {
    final SelectAddressFragment.DistrictListCallback parent;
    final ArrayList districts;

    DistrictPickerClickListener(SelectAddressFragment.DistrictListCallback parent, ArrayList districts) {
        this.parent = parent;
        this.districts = districts;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which indexes districts, so that list must match the dialog rows in order.
        this.parent.outer.selectedDistrictId = ((District) this.districts.get(which)).ID;
        this.parent.outer.newEntryDistrictET.setText(((District) this.districts.get(which)).Name);
        this.parent.outer.newEntryPostalCodeET.requestFocus();
        dialog.dismiss();
    }
}
