/*
 * Handles a pick in the county list dialog: it stores the county on AddressDetailFragment and
 * writes it into the shared city/county text field. Choosing a different county also clears the
 * district.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.County;

import java.util.ArrayList;

class AddressCountyClickListener implements DialogInterface.OnClickListener {
    final AddressDetailFragment fragment;
    final ArrayList counties;

    AddressCountyClickListener(AddressDetailFragment fragment, ArrayList counties) {
        this.fragment = fragment;
        this.counties = counties;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        if (!fragment.countyId.equals(((County)counties.get(which)).ID))
        {
            fragment.countyId = ((County)counties.get(which)).ID;
            fragment.districtET.setText("");
            fragment.districtId = 0;
        }
        if (fragment.countyId.equals(0))
            ;
        else
        {
            // Appends to the city part of the text shown, so "City" becomes "City > County".
            String cityText = fragment.cityCountyET.getText().toString();
            // Everything from the first separator on is dropped, so choosing again replaces the
            // county instead of stacking: "A > B" plus county C gives "A > C".
            int sep = cityText.indexOf(" > ");
            if (sep >= 0)
                cityText = cityText.substring(0, sep);
            fragment.cityCountyET.setText(cityText + " > " + ((County)counties.get(which)).Name);
        }
        dialog.dismiss();
    }
}
