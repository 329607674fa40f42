/*
 * Turns the backend's click-and-collect city list into a single-choice dialog for the
 * address-selection fragment. Each city name becomes one row, and the row whose city ID equals the
 * fragment's selectedClickCollectCityId is preselected. A tapped row is handled by
 * ClickCollectCityPickerListener, which receives this callback, the list and the response.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.ClickAndCollectCity;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetClickAndCollectCitiesResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.ArrayList;

class CityListCallback extends BaseCallback {
    final SelectAddressFragment fragment;

    CityListCallback(SelectAddressFragment selectAddressFragment) {
        this.fragment = selectAddressFragment;
    }

    @Override
    public void onSuccess(Object object) {
        ArrayList<ClickAndCollectCity> list;
        GetClickAndCollectCitiesResponse response = (GetClickAndCollectCitiesResponse) object;
        ProgressDialogs.dismissProgress();
        // A missing response or result is treated like an empty list, so no dialog is shown.
        if (response == null || response.Result == null) {
            list = null;
        } else {
            list = response.Result.ClickAndCollectCities;
        }
        if (list != null && list.size() != 0) {
            // Preselect the city that is already chosen, if any
            Integer selectedIndex = -1;
            CharSequence[] items = new CharSequence[list.size()];
            int i = 0;
            while (true) {
                Integer index = Integer.valueOf(i);
                if (index.intValue() >= list.size()) {
                    break;
                }
                ClickAndCollectCity city = list.get(index.intValue());
                items[index.intValue()] = city.cityName;
                // If several cities match, the last one wins; with no match the index stays -1,
                // which the dialog treats as no checked row.
                if (city.cityID.equals(this.fragment.selectedClickCollectCityId)) {
                    selectedIndex = index;
                }
                i = index.intValue() + 1;
            }
            // Example: cities A, B and C with B's ID already selected give the rows A, B and C
            // with checked index 1.
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.choose_city)).setSingleChoiceItems(items, selectedIndex.intValue(), new ClickCollectCityPickerListener(this, list, response)).show();
        }
    }
}
