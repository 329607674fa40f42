/*
 * After a successful address-update response it dismisses the progress dialog and opens the
 * address selection screen. The response's contents and the fragment argument are never read.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SetOrderAddressesResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class SetOrderAddressesCallback extends BaseCallback {
    SetOrderAddressesCallback(CartFragment fragment) {
    }

    @Override
    public void onSuccess(Object data) {
        SetOrderAddressesResponse response = (SetOrderAddressesResponse)data;
        ProgressDialogs.dismissProgress();
        FragmentNavigator.instance.replaceFragmentWithAnimation(new SelectAddressFragment(), true, 1);
    }
}
