package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds an msisdn and token. When run, it passes them with the activity and action to
 * runner.registerInner.
 */
class MfsRunner$22 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final String msisdn;
    final IMfsAction action;
    final String token;

    MfsRunner$22(MfsRunner runner, FragmentActivity activity, String msisdn, IMfsAction action, String token) {
        this.runner = runner;
        this.activity = activity;
        this.msisdn = msisdn;
        this.action = action;
        this.token = token;
    }

    @Override
    public void run() {
        this.runner.registerInner(this.activity, this.msisdn, this.action, this.token);
    }
}
