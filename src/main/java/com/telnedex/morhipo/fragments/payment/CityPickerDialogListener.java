package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.City;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Handles a city pick. A different city resets county and district to 0 and clears the district
 * field. Counties are then reloaded for any non-zero city.
 */
class CityPickerDialogListener implements DialogInterface.OnClickListener {
    final SelectAddressFragment.CityClickListener owner;
    final ArrayList cities;

    CityPickerDialogListener(SelectAddressFragment.CityClickListener owner, ArrayList cities) {
        super();
        this.owner = owner;
        this.cities = cities;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Integer.equals compares values, so selectedCityId must be non-null here.
        boolean sameCity = this.owner.fragment.selectedCityId.equals(((City)this.cities.get(which)).ID);
        // 0 is the id used here for "no selection".
        Integer zero = 0;
        if(!sameCity) {
            this.owner.fragment.selectedCityId = ((City)this.cities.get(which)).ID;
            this.owner.fragment.selectedCountyId = zero;
            this.owner.fragment.selectedDistrictId = zero;
            this.owner.fragment.newEntryDistrictET.setText("");
        }

        // Picking the same city again still reloads counties. City id 0 skips the request.
        if(!this.owner.fragment.selectedCityId.equals(zero)) {
            this.owner.fragment.newEntryCityCountyET.setText(((City)this.cities.get(which)).Name);
            ProgressDialogs.showProgress();
            HashMap<String, String> params = new HashMap<>();
            params.put("CityID", String.valueOf(this.owner.fragment.selectedCityId));
            ApiClient.getInstance().shortApi.getCounties(params).enqueue(this.owner.fragment.countiesCallback);
        }

        // The dialog is dismissed on every path.
        dialog.dismiss();
    }
}
