/*
 * Handles a pick in the click-and-collect city dialog. When the chosen city differs from the
 * fragment's current one, it stores the new id and name, shows the name, and requests that city's
 * stores from the API behind a progress dialog. A successful response with a result replaces the
 * fragment's clickCollectStores and asks the fragment to show them. The dialog is dismissed in
 * every case; re-picking the current city sends no request.
 */
package com.telnedex.morhipo.fragments.payment;

import android.content.DialogInterface;

import com.telnedex.morhipo.models.ClickAndCollectCity;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetClickAndCollectCitiesResponse;
import com.telnedex.morhipo.service.response.GetClickAndCollectStoresResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.ArrayList;
import java.util.HashMap;

class ClickCollectCityPickerListener implements DialogInterface.OnClickListener {
    final CityListCallback parent;
    final ArrayList cities;
    final GetClickAndCollectCitiesResponse response;

    ClickCollectCityPickerListener(CityListCallback parent, ArrayList cities, GetClickAndCollectCitiesResponse response) {
        this.parent = parent;
        this.cities = cities;
        this.response = response;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped row index and is used as an index into cities, so the list must be
        // in the same order as the dialog rows.
        ClickAndCollectCity city = (ClickAndCollectCity) this.cities.get(which);
        // selectedClickCollectCityId must be non-null here, since equals is called on it.
        if (!this.parent.fragment.selectedClickCollectCityId.equals(city.cityID)) {
            SelectAddressFragment fragment = this.parent.fragment;
            fragment.selectedClickCollectCityId = city.cityID;
            fragment.selectedClickCollectCityName = city.cityName;
            fragment = this.parent.fragment;
            fragment.clickCollectCityET.setText(fragment.selectedClickCollectCityName);
            ProgressDialogs.showProgress();
            HashMap param = new HashMap();
            // The id is sent in its string form, e.g. a cityID of 34 is sent as "34".
            param.put("cityID", String.valueOf(fragment.selectedClickCollectCityId));
            ApiClient.getInstance().shortApi.getClickAndCollectAddresses(param).enqueue(new BaseCallback() {
                @Override
                public void onSuccess(Object response1) {
                    GetClickAndCollectStoresResponse resp = (GetClickAndCollectStoresResponse) response1;

                    // The progress dialog is closed before Success is checked, so a failed
                    // response or a null Result only closes it and leaves clickCollectStores as it
                    // was.
                    ProgressDialogs.dismissProgress();
                    if (resp.Success) {
                        if (resp.Result != null) {
                            SelectAddressFragment fragment = ClickCollectCityPickerListener.this.parent.fragment;
                            fragment.clickCollectStores = resp.Result.ClickAndCollectStores;
                            fragment.showClickCollectStores();
                        }
                    }

                }
            });
        }

        dialog.dismiss();
    }
}
