/*
 * Handles the season data response. It first dismisses the progress dialog. When the response
 * succeeded and has a non-empty department list, it stores departments, menu items, slider items,
 * the header image and any season showcases in the shared AppCache. It then hands the menu list to
 * the owning SearchFragment to show stories. A failed response, a null result or an empty
 * department list leaves the cache and the fragment untouched.
 */
package com.telnedex.morhipo.fragments.others;

import com.telnedex.morhipo.models.Department;
import com.telnedex.morhipo.models.MenuItem;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SeasonResponse;
import com.telnedex.morhipo.utilities.AppCache;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.ArrayList;

class SeasonResponseCallback extends BaseCallback {
    final SearchFragment fragment;

    SeasonResponseCallback(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        SeasonResponse response = (SeasonResponse)data;
        // Dismissed before any check, so the dialog also closes on a failed or null response.
        ProgressDialogs.dismissProgress();
        if (response != null && response.Success) {
            SeasonResponse.result result = response.Result;
            if (result != null) {
                ArrayList<Department> departments = result.DepartmentList;
                // An empty department list is treated like a failure: nothing is cached, not even
                // the menu items.
                if (departments != null && departments.size() > 0) {
                    AppCache.getInstance().setDepartments(response.Result.DepartmentList);
                    AppCache.getInstance().setMenuItems(response.Result.MenuList);
                    AppCache.getInstance().setSliderItems(response.Result.SliderItems);
                    AppCache.getInstance().setStoreTitle(response.Result.HeaderInfoImage);
                    // Showcases are replaced only when present, so an earlier cached list survives
                    // a response without one.
                    if (response.Result.seasonShowcaseArrayList != null) {
                        AppCache.getInstance().seasonShowcases = response.Result.seasonShowcaseArrayList;
                    }

                    ArrayList<MenuItem> menuItems = response.Result.MenuList;
                    // Stories are shown only when the menu list is non-null, even though it has
                    // already been cached as it came.
                    if (menuItems != null) {
                        this.fragment.showStories(menuItems);
                    }

                }
            }
        }
    }
}
