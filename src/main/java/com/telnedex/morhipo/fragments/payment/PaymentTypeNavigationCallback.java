/*
 * When the request it is attached to succeeds, closes the progress dialog and replaces the current
 * screen with a new PaymentTypeFragment.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class PaymentTypeNavigationCallback extends BaseCallback {
    /**
     * The shipment callback argument is not stored.
     */
    PaymentTypeNavigationCallback(SelectAddressFragment.SaveShipmentCallback shipmentCallback) {
        super();
    }

    @Override
    public final void onSuccess(Object object) {
        ProgressDialogs.dismissProgress();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new PaymentTypeFragment(), true, 1);
    }
}
