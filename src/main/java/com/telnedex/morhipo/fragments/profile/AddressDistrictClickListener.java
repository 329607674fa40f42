/*
 * Stores the district picked in the list dialog on AddressDetailFragment, shows its name, then
 * moves focus to the postal code field so entry continues there.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.District;

import java.util.ArrayList;

class AddressDistrictClickListener implements DialogInterface.OnClickListener {
    final AddressDetailFragment fragment;
    final ArrayList districts;

    AddressDistrictClickListener(AddressDetailFragment fragment, ArrayList districts) {
        this.fragment = fragment;
        this.districts = districts;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // which indexes the list the dialog shows, and its entries are cast to District.
        fragment.districtId = ((District)districts.get(which)).ID;
        fragment.districtET.setText(((District)districts.get(which)).Name);

        fragment.postalCodeET.requestFocus();
        dialog.dismiss();
    }
}
