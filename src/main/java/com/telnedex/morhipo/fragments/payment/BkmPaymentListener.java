/*
 * Receives the outcome of the payment SDK flow that BkmTokenCallback starts. On success it sends
 * the returned token to the backend order check, and CheckOrderCallback then either records the
 * purchase and opens the completion screen or shows the server's error message. Cancellation and
 * failure both record a payment-fail analytics event and show a cancelled dialog, and when a token
 * is held they write it to the Crashlytics log. The listener keeps the token callback so it can
 * reach the checkout fragment's order summary.
 */
package com.telnedex.morhipo.fragments.payment;

import android.widget.Toast;

import com.lantefen.bexandroidsdk.core.BEXPaymentListener;
import com.lantefen.bexandroidsdk.n.bexdomain.PosResult;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.fragments.main.FragmentNavigator;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckBKMOrderResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

import java.util.HashMap;

class BkmPaymentListener implements BEXPaymentListener {

    /**
     * Path to the checkout fragment, whose orderSummary feeds purchase tracking and the completion
     * screen.
     */
    final BkmTokenCallback tokenCallback;
    /**
     * Token the payment was started with; it is only written into Crashlytics log lines and may be
     * null.
     */
    final String token;

    /**
     * Handles the backend reply to the checkBKMOrder request that onSuccess enqueues.
     */
    class CheckOrderCallback extends BaseCallback {
        CheckOrderCallback() {
        }

        @Override // com.telnedex.morhipo.service.helpers.BaseCallback
        public void onSuccess(Object data) {
            CheckBKMOrderResponse response = (CheckBKMOrderResponse) data;
            // Closes any progress dialog before either outcome is shown.
            ProgressDialogs.dismissProgress();
            if (response.Success) {
                // Purchase tracking needs the summary, so it is skipped when the fragment has
                // none; the success event and navigation still run.
                if (BkmPaymentListener.this.tokenCallback.fragment.orderSummary != null) {
                    AnalyticsTracker.trackPurchase(BkmPaymentListener.this.tokenCallback.fragment.orderSummary, response.Result.OrderCode, User.current().cart);
                }
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_bkm), MorhipoApp.requireInstance().getString(R.string.label_payment_success));
                CheckoutCompleteFragment completeFragment = new CheckoutCompleteFragment();
                completeFragment.orderSummary = BkmPaymentListener.this.tokenCallback.fragment.orderSummary;
                completeFragment.orderId = response.Result.OrderCode;
                completeFragment.checkoutOptions = "BKM";
                FragmentNavigator.instance.replaceFragmentWithAnimation(completeFragment, true, 1);
                // Returning here keeps the failure event and dialog below from also running after
                // a successful order.
                return;
            }
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_bkm), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
            // Failure path: the server's Message is shown as is, with an OK button that only
            // closes the dialog.
            new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.error).setMessage(response.Message).setPositiveButton(R.string.ok, null).show();
        }
    }

    BkmPaymentListener(BkmTokenCallback bkmTokenCallback, String str) {
        this.tokenCallback = bkmTokenCallback;
        this.token = str;
    }

    @Override
    public void onCancelled() {
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_bkm), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.iptal).setMessage(R.string.bkm_cancelled).setPositiveButton(R.string.ok, null).show();
        if (this.token != null) {
            // The token goes into a single log line so that cancelled payments can be matched to
            // it in crash reports.
            FirebaseCrashlytics.getInstance().log(new StringBuilder("E/--BKM_onCancelled-- token: ").append(this.token).toString());
        }
    }

    @Override
    public void onFailure(int errorId, String errorMsg) {
        AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_bkm), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
        // A short toast carrying the SDK error text is shown, followed by the same cancelled
        // dialog that onCancelled uses.
        Toast.makeText(MainActivity.activity, "Hata :: " + errorMsg + " !!", Toast.LENGTH_SHORT).show();
        new MaterialAlertDialogBuilder(MainActivity.activity).setTitle(R.string.iptal).setMessage(R.string.bkm_cancelled).setPositiveButton(R.string.ok, null).show();
        if (this.token != null) {
            FirebaseCrashlytics.getInstance().log("E/--BKM_onFailure-- errorId: " + errorId + " errorMsg: " + errorMsg + " token: " + this.token);
        }
    }

    @Override
    public void onSuccess(PosResult bkmResult) {
        String str;
        BaseCallback callback = new CheckOrderCallback();
        HashMap<String, String> map = new HashMap<>();
        // A null result still triggers the order check, with an empty token string.
        if (bkmResult != null) {
            str = bkmResult.getToken();
        } else {
            str = "";
        }
        map.put("token", str);
        // The result flag is always sent as "true" because this request is only made from the
        // SDK's success callback.
        map.put("result", "true");
        ApiClient.getInstance().shortApi.checkBKMOrder(map).enqueue(callback);
    }
}
