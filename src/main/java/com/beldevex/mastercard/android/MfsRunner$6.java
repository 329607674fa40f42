package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds an msisdn and token. When run, it passes them unchanged to
 * runner.linkCardToMasterPassInner, with the same body as MfsRunner$5.
 */
class MfsRunner$6 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final String msisdn;
    final String token;
    final IMfsAction action;

    MfsRunner$6(MfsRunner runner, FragmentActivity activity, String msisdn, String token, IMfsAction action) {
        this.runner = runner;
        this.activity = activity;
        this.msisdn = msisdn;
        this.token = token;
        this.action = action;
    }

    @Override
    public void run() {
        this.runner.linkCardToMasterPassInner(this.activity, this.msisdn, this.token, this.action);
    }
}
