package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds an msisdn change request. When run, it passes the activity, msisdn and action unchanged to
 * runner.changeMsisdnInner.
 */
class MfsRunner$20 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final String msisdn;
    final IMfsAction action;

    MfsRunner$20(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action) {
        this.runner = runner;
        this.activity = activity;
        this.msisdn = msisdn;
        this.action = action;
    }

    @Override
    public void run() {
        this.runner.changeMsisdnInner(this.activity, this.msisdn, this.action);
    }
}
