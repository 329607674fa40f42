package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Holds an updateUser request: the msisdn, new value, value type, old value and request id. When
 * run, it passes them in the same order to runner.updateUser with the activity and action.
 */
class MfsRunner$7 implements Runnable {
    final MfsRunner runner;
    final FragmentActivity activity;
    final String msisdn;
    final String newValue;
    final String valueType;
    final String oldValue;
    final String requestId;
    final IMfsAction action;

    MfsRunner$7(MfsRunner runner, FragmentActivity activity, String msisdn, String newValue, String valueType, String oldValue, String requestId, IMfsAction action) {
        this.runner = runner;
        this.activity = activity;
        this.msisdn = msisdn;
        this.newValue = newValue;
        this.valueType = valueType;
        this.oldValue = oldValue;
        this.requestId = requestId;
        this.action = action;
    }

    @Override
    public void run() {
        this.runner.updateUser(this.activity, this.msisdn, this.newValue, this.valueType, this.oldValue, this.requestId, this.action);
    }
}
