/*
 * Handles the backend reply with pay-on-delivery options for the on-delivery checkout fragment. A
 * failed reply, or one without Result or PaymentOnDelivery, shows a non-cancelable error dialog
 * whose OK button goes back through BackPressDialogListener. Otherwise it stores the reply and two
 * bank card IDs on the fragment, refreshes the summary and then selects cash payment.
 */
package com.telnedex.morhipo.fragments.payment;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.GetPaymentOnDeliveryResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class OnDeliveryPaymentCallback extends BaseCallback {
    final CheckoutOnDeliveryFragment fragment;

    OnDeliveryPaymentCallback(CheckoutOnDeliveryFragment checkoutOnDeliveryFragment) {
        this.fragment = checkoutOnDeliveryFragment;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object data) {
        GetPaymentOnDeliveryResponse response = (GetPaymentOnDeliveryResponse) data;
        ProgressDialogs.dismissProgress();
        // All three checks are needed before the stores below, which read PaymentOnDelivery's
        // fields.
        if (!response.Success || response.Result == null || response.Result.PaymentOnDelivery == null) {
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(MorhipoApp.requireInstance().getString(R.string.error)).setMessage(response.Message).setCancelable(false).setPositiveButton(MorhipoApp.requireInstance().getString(R.string.ok), new BackPressDialogListener(this)).show();
            return;
        }
        this.fragment.paymentOnDelivery = response;
        // OtherCreditCardBankCardID becomes the selected card and IsbankCreditCardBankCardID the
        // first card; CreditCardInstallmentsCallback later reads firstBankCardId for its second
        // request.
        this.fragment.selectedBankCardId = response.Result.PaymentOnDelivery.OtherCreditCardBankCardID;
        this.fragment.firstBankCardId = response.Result.PaymentOnDelivery.IsbankCreditCardBankCardID;
        CheckoutOnDeliveryFragment.refreshSummary(this.fragment);
        this.fragment.paymentMethod = -1;
        this.fragment.onPayCashPressed();
    }
}
