/*
 * After an order summary request for Hopi payment, dismisses the progress and, if the response
 * reports success, opens CheckoutHopiPayFragment with an OrderSummary built from that response.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.OrderSummary;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetOrderSummaryResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class OrderSummaryCallback2 extends BaseCallback<GetOrderSummaryResponse> {

    OrderSummaryCallback2(PaymentTypeFragment.HopiPayCallback hopiPayCallback) {
    }

    @Override
    public void onSuccess(GetOrderSummaryResponse getOrderSummaryResponse) {
        ProgressDialogs.dismissProgress();
        // An unsuccessful response only dismisses the progress; no message is shown and the screen
        // stays as it is.
        if (getOrderSummaryResponse.Success) {
            CheckoutHopiPayFragment checkoutHopiPayFragment = new CheckoutHopiPayFragment();
            checkoutHopiPayFragment.orderSummary = new OrderSummary(getOrderSummaryResponse);
            FragmentNavigator.instance.replaceFragmentWithAnimation(checkoutHopiPayFragment, true, 1);
        }
    }
}
