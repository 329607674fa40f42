package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds the msisdn, card number and expiry date of a forgot-password request. When run, it passes
 * them unchanged to runner.forgotPasswordInner.
 */
class MfsRunner$2 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final IMfsAction action;
    final String msisdn;
    final String cardNumber;
    final String expiryDate;

    MfsRunner$2(MfsRunner runner, FragmentActivity activity, IMfsAction action, String msisdn, String cardNumber, String expiryDate) {
        this.runner = runner;
        this.activity = activity;
        this.action = action;
        this.msisdn = msisdn;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
    }

    @Override
    public void run() {
        this.runner.forgotPasswordInner(this.activity, this.action, this.msisdn, this.cardNumber, this.expiryDate);
    }
}
