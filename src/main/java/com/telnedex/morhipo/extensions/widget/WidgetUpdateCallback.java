/*
 * Handles the campaign fetch started by WidgetUpdateService. A successful response that has a
 * campaign list is saved to the service's repository, and every placed widget of
 * MorhipoAppWidgetProvider is then told that its stack view data changed.
 */
package com.telnedex.morhipo.extensions.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;

import com.telnedex.morhipo.R;
import com.telnedex.morhipo.models.Campaign;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.PSResponse;

import java.util.ArrayList;

class WidgetUpdateCallback extends BaseCallback {
    final WidgetUpdateService service;

    WidgetUpdateCallback(WidgetUpdateService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(Object response) {
        // Expects a PSResponse; a null Result or CampaignList leaves the stored campaigns and the
        // widgets unchanged.
        PSResponse response1 = (PSResponse) response;
        if (response1.Result != null) {
            ArrayList<Campaign> widgetCampaigns = response1.Result.CampaignList;

            if (widgetCampaigns != null) {
                service.repository.saveWidgetCampaigns(widgetCampaigns);
                ComponentName thisWidget = new ComponentName(service, MorhipoAppWidgetProvider.class);
                AppWidgetManager manager = AppWidgetManager.getInstance(service);
                // Asks each widget's factory to reload; with no widgets placed the id array is
                // empty and nothing is refreshed.
                manager.notifyAppWidgetViewDataChanged(manager.getAppWidgetIds(thisWidget), R.id.stackview_wigdet);
            }
        }
    }
}
