/*
 * Handles a pick in the county dialog opened from city selection: records the county on the
 * address fragment and shows it after the city in the city/county field.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.County;

import java.util.ArrayList;

class CountySelectListener implements DialogInterface.OnClickListener {

    final SelectAddressFragment.CitySelectListener parentListener;

    final ArrayList counties;

    CountySelectListener(SelectAddressFragment.CitySelectListener citySelectListener, ArrayList arrayList) {
        this.parentListener = citySelectListener;
        this.counties = arrayList;
    }

    public void onClick(DialogInterface dialogInterface, int adapterPosition) {
        // Only a change of county clears selectedDistrictId to 0; picking the same county again
        // keeps the chosen district.
        if (!this.parentListener.selectAddressFragment.selectedCountyId.equals(((County) this.counties.get(adapterPosition)).ID)) {
            this.parentListener.selectAddressFragment.selectedCountyId = ((County) this.counties.get(adapterPosition)).ID;
            this.parentListener.selectAddressFragment.selectedDistrictId = 0;
        }
        // For a county id other than 0, any earlier county after " > " is cut off before the new
        // one is appended, so "City > Old" becomes "City > New" instead of stacking names.
        if (!this.parentListener.selectAddressFragment.selectedCountyId.equals(0)) {
            String cityText = this.parentListener.selectAddressFragment.newEntryCityCountyET.getText().toString();
            if (cityText.contains(" > "))
                cityText = cityText.substring(0, cityText.indexOf(" > "));
            this.parentListener.selectAddressFragment.newEntryCityCountyET.setText(cityText + " > " + ((County) this.counties.get(adapterPosition)).Name);
        }
        dialogInterface.dismiss();
    }
}
