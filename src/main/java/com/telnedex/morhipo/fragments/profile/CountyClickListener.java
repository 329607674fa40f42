/*
 * Handles a tap in a county-choice dialog. The chosen county's ID is stored in the details
 * fragment, the fragment's city/county text is rewritten to end with that county's name, and the
 * dialog closes.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.County;

import java.util.ArrayList;

class CountyClickListener implements DialogInterface.OnClickListener {
    final ProfileDetailsFragment detailsFragment;
    final ArrayList counties;

    CountyClickListener(ProfileDetailsFragment detailsFragment, ArrayList counties) {
        this.detailsFragment = detailsFragment;
        this.counties = counties;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (!detailsFragment.countyId.equals(((County) counties.get(which)).ID)) {
            detailsFragment.countyId = ((County) counties.get(which)).ID;
        }
        String cityCountyString;
        // An ID of 0 leaves the text as it is. Otherwise, with text "A > B" and county "C",
        // everything from the first " > " is cut to give "A", and the text becomes "A > C".
        if (!detailsFragment.countyId.equals(0)) {
            cityCountyString = detailsFragment.cityCountyET.getText().toString();
            if (cityCountyString.contains(" > "))
                cityCountyString = cityCountyString.substring(0, cityCountyString.indexOf(" > "));
            detailsFragment.cityCountyET.setText(cityCountyString + " > " + ((County) counties.get(which)).Name);
        }
        dialog.dismiss();
    }
}
