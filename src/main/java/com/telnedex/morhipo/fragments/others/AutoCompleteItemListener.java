/*
 * Tapping an autocomplete row hands the row's URL to the deep-link handler, which decides where to
 * go, and then hides the soft keyboard through the shared main activity.
 */
package com.telnedex.morhipo.fragments.others;

import android.view.View;

import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.adapter.AutoCompleteAdapter;
import com.telnedex.morhipo.service.response.AutoCompleteResultItem;
import com.telnedex.morhipo.utilities.DeepLinkHandler;

class AutoCompleteItemListener implements AutoCompleteAdapter.ItemClickListener {
    AutoCompleteItemListener(SearchFragment searchFragment) {
    }

    @Override
    public void onItemClick(View view, AutoCompleteResultItem autoCompleteResultItem) {
        String rfId  = autoCompleteResultItem.getUrl();
        autoCompleteResultItem.getName();

        // The URL string is passed on unchanged, so where the tap leads depends only on
        // DeepLinkHandler.
        DeepLinkHandler.handleIncomingUri(rfId);

        MainActivity.activity.hideSoftKeyboard();
    }
}
