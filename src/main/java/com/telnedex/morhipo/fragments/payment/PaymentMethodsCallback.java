/*
 * Handles the payment methods reply. A failed reply sends the user back through the activity's
 * back action. A successful one updates the current cart with the methods, marks the fragment as
 * coming from payment type selection and opens the on-delivery checkout screen.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetPaymentMethodsResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;

class PaymentMethodsCallback extends BaseCallback {
    final OnDeliveryUnavailableFragment fragment;

    PaymentMethodsCallback(OnDeliveryUnavailableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object resp) {
        final GetPaymentMethodsResponse response = (GetPaymentMethodsResponse) resp;

        ProgressDialogs.dismissProgress();

        if (!response.Success) {
            MainActivity.activity.onBackPressed();
            return;
        }

        // Runs before navigating, so the on-delivery screen is opened only after the cart holds
        // this reply.
        User.current().cart.updateWithPaymentMethodsResponse(response);

        MorhipoApp.requireInstance().getString(R.string.delivery);
        fragment.fromPaymentTypeSelection = Boolean.TRUE;
        FragmentNavigator.instance.replaceFragmentWithAnimation(new CheckoutOnDeliveryFragment(), true, 1);
    }
}
