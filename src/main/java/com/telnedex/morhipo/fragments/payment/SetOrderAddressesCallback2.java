/*
 * After the order addresses are saved, either loads the payment methods if none have been fetched
 * yet or refreshes the payment buttons and dismisses the progress; the response itself is not
 * read.
 */
package com.telnedex.morhipo.fragments.payment;

import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.SetOrderAddressesResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class SetOrderAddressesCallback2 extends BaseCallback<SetOrderAddressesResponse> {
    final PaymentTypeFragment paymentFragment;

    SetOrderAddressesCallback2(PaymentTypeFragment paymentTypeFragment) {
        this.paymentFragment = paymentTypeFragment;
    }

    @Override
    public void onSuccess(SetOrderAddressesResponse setOrderAddressesResponse) {
        PaymentTypeFragment paymentTypeFragment = this.paymentFragment;
        // On the loading path the progress dialog is not dismissed here.
        if (paymentTypeFragment.paymentMethodsResponse == null) {
            paymentTypeFragment.loadPaymentMethods();
            return;
        }
        PaymentTypeFragment.updatePaymentButtons(paymentTypeFragment);
        ProgressDialogs.dismissProgress();
    }
}
