package com.telnedex.morhipo.adapter;

import android.view.View;

import java.util.Locale;

import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.models.SliderItems;
import com.telnedex.morhipo.utilities.DeepLinkHandler;

import app.util.AppUtils;

class SliderClickListener implements View.OnClickListener {
    final DiscountsAdapter adapter;
    final SliderItems item;

    SliderClickListener(DiscountsAdapter adapter, SliderItems item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        DeepLinkHandler.handleIncomingUri(AppUtils.newBuilderWith("morhipo://").append(item.RedirectUrl.toLowerCase(Locale.ROOT)).toString());

        // Slider clicks are reported with no campaign and position 0.
        AnalyticsTracker.trackPromotionSelect(null, 0, adapter.department.DepartmentName);

    }
}
