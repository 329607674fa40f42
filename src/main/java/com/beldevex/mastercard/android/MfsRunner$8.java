package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.common.MfsResponse;
import com.beldevex.mfs.IMfsAction;

/**
 * Calls the service's updateUser directly on this thread, then sends the response code to a PIN
 * dialog, the 3D dialog or onCompleted.
 */
class MfsRunner$8 implements Runnable {
    final MfsRunner runner;
    final String msisdn;
    final String newValue;
    final String valueType;
    final String oldValue;
    final String requestId;
    final FragmentActivity activity;
    final IMfsAction action;

    MfsRunner$8(MfsRunner runner, String msisdn, String newValue, String valueType, String oldValue, String requestId, FragmentActivity activity, IMfsAction action) {
        this.runner = runner;
        this.msisdn = msisdn;
        this.newValue = newValue;
        this.valueType = valueType;
        this.oldValue = oldValue;
        this.requestId = requestId;
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void run() {
        MfsResponse response = this.runner.mfsManager.updateUser(this.msisdn, this.newValue, this.valueType, this.oldValue, this.requestId);
        // 5001, 5002, 5007, 5015 and 5008 open the PIN dialog with modes 1, 2, 4, 3 and 4. 5010
        // opens the 3D dialog. Since the codes are distinct, testing 5015 before 5008 changes
        // nothing.
        if (response.getResponseCode().equals("5001")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5015")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 3);
        } else if (response.getResponseCode().equals("5008")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5010")) {
            MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response, this.action);
        } else {
            this.action.onCompleted(response);
        }
    }
}
