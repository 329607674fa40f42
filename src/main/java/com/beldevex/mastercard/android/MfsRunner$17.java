package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds a PIN and token. When run, it passes them, together with the action and activity, to
 * runner.doVerifyPin.
 */
class MfsRunner$17 implements Runnable {
    final MfsRunner runner;
    final IMfsAction action;
    final String pin;
    final String token;
    final FragmentActivity activity;

    MfsRunner$17(MfsRunner runner, IMfsAction action, String pin, String token, FragmentActivity activity) {
        this.runner = runner;
        this.action = action;
        this.pin = pin;
        this.token = token;
        this.activity = activity;
    }

    @Override
    public void run() {
        this.runner.doVerifyPin(this.action, this.pin, this.token, this.activity);
    }
}
