/*
 * Handles the server reply to a GarantiPay checkout request and hands the payment over to an
 * external app. On a successful reply it registers the fragment's success and fail receivers for
 * local GARANTIPAY_SUCCESS and GARANTIPAY_FAIL broadcasts. It then starts the activity named by
 * the first app link in the result, passing the payment, merchant and terminal IDs as extras. If
 * that launch throws, or the server reports failure, it records a payment-failure analytics event
 * and shows an error dialog.
 */
package com.telnedex.morhipo.fragments.payment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.util.AppUtils;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.telnedex.morhipo.MorhipoApp;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.analytics.AnalyticsTracker;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.CheckOutGarantiPayResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;

class GarantiPayResponseCallback extends BaseCallback {
    final CheckOutGarantiPayFragment garantiPayFragment;

    GarantiPayResponseCallback(CheckOutGarantiPayFragment fragment) {
        this.garantiPayFragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        CheckOutGarantiPayResponse checkOutGarantiPayResponse = (CheckOutGarantiPayResponse) data;
        // The progress dialog is dismissed before either branch runs, so it does not stay over the
        // launched app or an error dialog.
        ProgressDialogs.dismissProgress();
        if (checkOutGarantiPayResponse.Success) {
            // Both receivers are registered before the external activity starts, so a broadcast
            // sent when the payment finishes can reach the fragment; they stay registered even if
            // the launch below then throws.
            LocalBroadcastManager.getInstance(MainActivity.activity).registerReceiver(this.garantiPayFragment.paymentSuccessReceiver, new IntentFilter("GARANTIPAY_SUCCESS"));
            LocalBroadcastManager.getInstance(MainActivity.activity).registerReceiver(this.garantiPayFragment.paymentFailReceiver, new IntentFilter("GARANTIPAY_FAIL"));
            try {
                // Only the first app link is used; an empty or null list, or a null result, throws
                // here and is handled by the catch below like a failed launch.
                String packageName = checkOutGarantiPayResponse.result.applinksArrayList.get(0).AndroidPackageName;
                String className = checkOutGarantiPayResponse.result.applinksArrayList.get(0).AndroidClassName;
                // The explicit MAIN intent with the LAUNCHER category targets the named package
                // and class directly.
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.setComponent(new ComponentName(packageName, className));
                Bundle bundle = new Bundle();
                bundle.putString("garantiPayId", checkOutGarantiPayResponse.result.gpid);
                bundle.putString("merchantId", checkOutGarantiPayResponse.result.merchantid);
                bundle.putString("terminalId", checkOutGarantiPayResponse.result.terminalid);
                intent.putExtras(bundle);
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setFlags(335544320);
                this.garantiPayFragment.startActivity(intent);
            } catch (Exception e) {
                AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_garantipay), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
                new AlertDialog.Builder(MainActivity.activity).setTitle("Hata").setMessage("Bonus Flas Bulunamadi").setPositiveButton(android.R.string.yes, new NoOpDialogClickListener(this)).setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        } else {
            AnalyticsTracker.trackEvent(MorhipoApp.requireInstance().getString(R.string.category_payment_end), MorhipoApp.requireInstance().getString(R.string.action_payment_garantipay), MorhipoApp.requireInstance().getString(R.string.label_payment_fail));
            AppUtils.showPositiveDialog(R.string.ok, AppUtils.setTitleFromResource(R.string.error, new MaterialAlertDialogBuilder(MainActivity.activity)).setMessage(checkOutGarantiPayResponse.Message).setCancelable(false), null);
        }
    }
}
