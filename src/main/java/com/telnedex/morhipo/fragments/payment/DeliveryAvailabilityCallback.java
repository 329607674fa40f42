/*
 * On a successful delivery-availability reply, it replaces the progress dialog and requests the
 * payment methods, including invalid ones. The result goes to PaymentMethodsCallback for the same
 * fragment.
 */
package com.telnedex.morhipo.fragments.payment;

import java.util.HashMap;

import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class DeliveryAvailabilityCallback extends BaseCallback {
    final OnDeliveryUnavailableFragment fragment;

    DeliveryAvailabilityCallback(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object resp) {
        final Void response = (Void) resp;

        ProgressDialogs.dismissProgress();

        ProgressDialogs.showProgress();
        HashMap<String, String> params = new HashMap<>();
        // The flag is sent as the string true; PaymentMethodsCallback then stores the reply on the
        // cart.
        params.put("getInvalidPaymentMethods", "true");
        ApiClient.getInstance().shortApi.getPaymentMethods(params).enqueue(new PaymentMethodsCallback(fragment));
    }
}
