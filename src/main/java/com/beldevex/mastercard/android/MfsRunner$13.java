package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds the arguments of a purchase-and-register call. When run, it passes them unchanged and in
 * the same order to runner.purchaseAndRegisterInner.
 */
class MfsRunner$13 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final String msisdn;
    final IMfsAction action;
    final String cardName;
    final String amount;
    final String orderNo;

    MfsRunner$13(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action, String cardName, String amount, String orderNo) {
        this.runner = runner;
        this.activity = activity;
        this.msisdn = msisdn;
        this.action = action;
        this.cardName = cardName;
        this.amount = amount;
        this.orderNo = orderNo;
    }

    @Override
    public void run() {
        this.runner.purchaseAndRegisterInner(this.activity, this.msisdn, this.action, this.cardName, this.amount, this.orderNo);
    }
}
