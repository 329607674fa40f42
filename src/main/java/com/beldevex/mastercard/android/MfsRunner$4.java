package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds the msisdn, card number and card name for adding a card. When run, it passes them
 * unchanged to runner.addCardToMasterPassInner.
 */
class MfsRunner$4 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final String msisdn;
    final String cardNumber;
    final String cardName;
    final IMfsAction action;

    MfsRunner$4(MfsRunner runner, FragmentActivity activity, String msisdn, String cardNumber, String cardName, IMfsAction action) {
        this.runner = runner;
        this.activity = activity;
        this.msisdn = msisdn;
        this.cardNumber = cardNumber;
        this.cardName = cardName;
        this.action = action;
    }

    @Override
    public void run() {
        this.runner.addCardToMasterPassInner(this.activity, this.msisdn, this.cardNumber, this.cardName, this.action);
    }
}
