/*
 * Applies a choice from a city list dialog to the owning profile fragment. The chosen city's ID
 * goes to the fragment's cityId, and a different city also resets countyId to 0. Then, unless the
 * ID is 0, the city name is shown and that city's counties are requested with a progress
 * indicator, and the reply goes to the fragment's countiesCallback.
 */
package com.telnedex.morhipo.fragments.profile;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.City;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.ArrayList;
import java.util.HashMap;

class CityClickListener implements DialogInterface.OnClickListener {
    final ProfileDetailsFragment owner;
    final ArrayList cities;
    
    CityClickListener(ProfileDetailsFragment fragment, ArrayList cities) {
        this.owner = fragment;
        this.cities = cities;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean sameCity = this.owner.cityId.equals(((City) this.cities.get(which)).ID);
        Integer zero = Integer.valueOf(0);
        if (!sameCity) {
            this.owner.cityId = ((City) this.cities.get(which)).ID;
            this.owner.countyId = zero;
        }
        if (!this.owner.cityId.equals(zero)) {
            this.owner.cityCountyET.setText(((City) this.cities.get(which)).Name);
            ProgressDialogs.showProgress();
            HashMap<String, String> params = new HashMap();
            params.put("CityID", String.valueOf(this.owner.cityId));
            ApiClient.getInstance().shortApi.getCounties(params).enqueue(this.owner.countiesCallback);
        }
        // Reached on every path, including when the chosen city has ID 0 and nothing is requested.
        dialog.dismiss();
    }
}
