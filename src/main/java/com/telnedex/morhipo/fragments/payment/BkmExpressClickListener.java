package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.utilities.ProgressDialogs;

/**
 * Starts a BKM Express payment behind a progress dialog, which BkmExpressPaymentCallback dismisses
 * when a reply arrives.
 */
class BkmExpressClickListener implements d.e.a.a.a.a_2 {
    final OnDeliveryUnavailableFragment fragment;

    BkmExpressClickListener(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(String alertTag) {
        MorhipoApp.requireInstance().getString(R.string.bkm_express);
        ProgressDialogs.showProgress();
        ApiClient.getInstance().api.postBKMExpressPayment().enqueue(new BkmExpressPaymentCallback(fragment));
    }
}
