package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;

/**
 * Runs a stored-card purchase with a card name and installment count, then sends the response code
 * on the same way as the CVV purchase.
 */
class MfsRunner$16 implements Runnable {
    final MfsRunner runner;
    final IMfsAction action;
    final String amount;
    final String msisdn;
    final String token;
    final String orderNo;
    final String referenceNo;
    final String cardName;
    final String installmentCount;
    final FragmentActivity activity;

    MfsRunner$16(MfsRunner runner, IMfsAction action, String amount, String msisdn, String token, String orderNo, String referenceNo, String cardName, String installmentCount, FragmentActivity activity) {
        this.runner = runner;
        this.action = action;
        this.amount = amount;
        this.msisdn = msisdn;
        this.token = token;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.cardName = cardName;
        this.installmentCount = installmentCount;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Progress is shown before the network call. No local validation comes before it.
        this.action.onShowProgress();
        String amount = this.amount;
        // Only "" falls back to Utils.getAmount(). A null amount reaches purchase as is.
        if ("".equals(amount)) {
            amount = Utils.getAmount();
        }
        MfsResponse response = this.runner.mfsManager.purchase(this.msisdn, this.token, amount, this.orderNo, this.referenceNo, this.cardName, this.installmentCount);
        // 5001, 5002, 5007, 5008 and 5015 open the PIN dialog with modes 1, 2, 4, 4 and 3, passing
        // the response token. 5010 opens the 3D dialog with the whole response. The response code
        // must be non-null.
        if (response.getResponseCode().equals("5001")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5015")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 3);
        } else if (response.getResponseCode().equals("5010")) {
            MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response, this.action);
        } else {
            this.action.onCompleted(response);
        }
    }
}
