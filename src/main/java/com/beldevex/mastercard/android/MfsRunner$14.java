package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds the arguments of a direct purchase. When run, it passes them unchanged to
 * runner.directPurchaseInner.
 */
class MfsRunner$14 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final String msisdn;
    final IMfsAction action;
    final String amount;
    final String orderNo;

    MfsRunner$14(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action, String amount, String orderNo) {
        this.runner = runner;
        this.activity = activity;
        this.msisdn = msisdn;
        this.action = action;
        this.amount = amount;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        this.runner.directPurchaseInner(this.activity, this.msisdn, this.action, this.amount, this.orderNo);
    }
}
