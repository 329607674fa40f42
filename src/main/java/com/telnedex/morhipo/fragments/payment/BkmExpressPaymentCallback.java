/*
 * Handles the BKM Express payment reply by hiding the progress dialog. Only when the server
 * reports success does it mark the originating fragment and open the BKM checkout screen, seeded
 * with the order summary from the reply.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.PostBKMExpressPaymentResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class BkmExpressPaymentCallback extends BaseCallback {
    final OnDeliveryUnavailableFragment fragment;

    BkmExpressPaymentCallback(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object resp) {
        final PostBKMExpressPaymentResponse response = (PostBKMExpressPaymentResponse) resp;

        ProgressDialogs.dismissProgress();

        // On an unsuccessful reply this method does nothing more, so no navigation happens.
        if (response.Success) {
            fragment.fromPaymentTypeSelection = Boolean.TRUE;
            final CheckoutBKMFragment dest = new CheckoutBKMFragment();
            dest.orderSummary = new OrderSummary(response.result.OrderSummaryResult);
            FragmentNavigator.instance.replaceFragmentWithAnimation(dest, true, 1);
        }
    }
}
