/*
 * Handles the backend reply that supplies a payment token for the BKM checkout. On success it
 * starts the SDK payment in the production environment with that token and passes the results to a
 * new BkmPaymentListener, which keeps this callback to reach the fragment. On failure it records a
 * payment-fail analytics event and shows the server message with an OK button.
 */
package com.telnedex.morhipo.fragments.payment;

import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.en.Environment;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckoutBKMResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class BkmTokenCallback extends BaseCallback {
    final CheckoutBKMFragment fragment;

    BkmTokenCallback(CheckoutBKMFragment checkoutBKMFragment) {
        this.fragment = checkoutBKMFragment;
    }

    @Override // com.telnedex.morhipo.service.helpers.BaseCallback
    public void onSuccess(Object data) {
        CheckoutBKMResponse response = (CheckoutBKMResponse) data;
        ProgressDialogs.dismissProgress();
        if (response.Success) {
            // The same token goes both to the SDK and to the listener, so the listener's log lines
            // can name the payment.
            String token = response.Result.Token;
            SdkStarter.startPayment(MainActivity.activity, Environment.PROD, token, new BkmPaymentListener(this, token));
            return;
        }
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_bkm), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.error).setMessage(response.Message).setPositiveButton(R.string.ok, null).show();
    }
}
