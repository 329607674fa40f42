/*
 * Handles a pick in the city list dialog of the address form: it records the chosen city on
 * AddressDetailFragment and starts loading that city's counties, whose reply goes to the
 * fragment's countiesCallback. The district is cleared on every pick, but the county is reset only
 * when the city actually changes.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.City;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.ArrayList;
import java.util.HashMap;

class AddressCityClickListener implements DialogInterface.OnClickListener {
    final AddressDetailFragment fragment;
    final ArrayList cities;

    AddressCityClickListener(AddressDetailFragment fragment, ArrayList cities) {
        this.fragment = fragment;
        this.cities = cities;
    }
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        fragment.districtET.setText("");
        fragment.districtId = 0;
        // Picking the same city again keeps countyId, so a county chosen earlier survives.
        if (!fragment.cityId.equals(((City)cities.get(which)).ID))
        {
            fragment.cityId = ((City)cities.get(which)).ID;
            fragment.countyId = 0;
        }
        // A city ID of 0 skips both the text update and the county request, but the dialog is
        // still dismissed.
        if (fragment.cityId.equals(0))
            ;
        else
        {
            fragment.cityCountyET.setText(((City)cities.get(which)).Name);
            ProgressDialogs.showProgress();
            HashMap<String, String> options = new HashMap<>();
            options.put("CityID", String.valueOf(fragment.cityId));
            ApiClient.getInstance().shortApi.getCounties(options)
                    .enqueue(fragment.countiesCallback);
        }
        dialog.dismiss();
    }
}
