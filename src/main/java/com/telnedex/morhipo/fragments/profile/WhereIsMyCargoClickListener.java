/*
 * Opens the cargo tracking link of one delivery through the deep link handler when it is tapped.
 */
package com.telnedex.morhipo.fragments.profile;

import android.os.SystemClock;
import android.view.View;

import com.telnedex.morhipo.models.DeliveryDetail;
import com.telnedex.morhipo.utilities.DeepLinkHandler;

class WhereIsMyCargoClickListener implements View.OnClickListener {
    final DeliveryDetail deliveryDetail;
    final OrderDetailFragment orderDetailFragment;

    WhereIsMyCargoClickListener(OrderDetailFragment orderDetailFragment2, DeliveryDetail deliveryDetail2) {
        this.orderDetailFragment = orderDetailFragment2;
        this.deliveryDetail = deliveryDetail2;
    }

    @Override
    public void onClick(View view) {
        // ignore repeated taps within one second
        if (SystemClock.elapsedRealtime() - this.orderDetailFragment.lastClickTime >= 1000) {
            // The last tap time lives on the fragment, so every WhereIsMyCargoClickListener built
            // for it shares one limit, e.g. after a tap at 5000 ms a tap at 5800 ms is ignored and
            // one at 6000 ms goes through.
            this.orderDetailFragment.lastClickTime = SystemClock.elapsedRealtime();
            DeepLinkHandler.instance.openCargoTracking(this.deliveryDetail.WhereIsMyCargoLink);
        }
    }
}
