/*
 * Starts a BKM Express payment when its link is tapped: it shows a progress dialog and enqueues
 * the request so BkmExpressPaymentCallback can handle the reply for the same fragment.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class BkmExpressClickListener implements com.klinker.android.link_builder.Link.OnClickListener {
    final OnDeliveryUnavailableFragment fragment;

    BkmExpressClickListener(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String alertTag) {
        MorhipoApp.requireInstance().getString(R.string.bkm_express);
        // Shown before enqueueing; the callback dismisses it on success.
        ProgressDialogs.showProgress();
        ApiClient.getInstance().shortApi.postBKMExpressPayment().enqueue(new BkmExpressPaymentCallback(fragment));
    }
}
