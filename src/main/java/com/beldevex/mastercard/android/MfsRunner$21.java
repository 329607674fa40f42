package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;

/**
 * Registers a card. It checks the name, calls registerCard, then sends the response code on. Every
 * response handed back carries the caller's msisdn.
 */
class MfsRunner$21 implements Runnable {
    final MfsRunner runner;
    final String cardName;
    final String msisdn;
    final IMfsAction action;
    final String cardNumber;
    final String expiryDate;
    final FragmentActivity activity;

    MfsRunner$21(MfsRunner runner, String cardName, String msisdn, IMfsAction action, String cardNumber, String expiryDate, FragmentActivity activity) {
        this.runner = runner;
        this.cardName = cardName;
        this.msisdn = msisdn;
        this.action = action;
        this.cardNumber = cardNumber;
        this.expiryDate = expiryDate;
        this.activity = activity;
    }

    @Override
    public void run() {
        // Names shorter than 2 characters are rejected without any network call. A null name
        // throws here.
        if (this.cardName.length() < 2) {
            MfsResponse response = new MfsResponse();
            response.setResponseCode("E_CARD_NAME_EMPTY");
            response.setResponseDescription("Card name should be at least 2 chars length");
            response.setResult(false);
            response.setMsisdn(this.msisdn);
            this.action.onCompleted(response);
            return;
        }
        MfsResponse response2 = this.runner.mfsManager.registerCard(this.msisdn, this.cardNumber, this.expiryDate, this.cardName);
        // Set before the branching, so whichever path the response takes below, it carries this
        // msisdn.
        response2.setMsisdn(this.msisdn);
        // 5001, 5002, 5007, 5008 and 5015 open the PIN dialog with modes 1, 2, 4, 4 and 3. 5010
        // opens the 3D dialog. Every other code falls to the final branch.
        if (response2.getResponseCode().equals("5001")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 1);
        } else if (response2.getResponseCode().equals("5002")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 2);
        } else if (response2.getResponseCode().equals("5007")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 4);
        } else if (response2.getResponseCode().equals("5008")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 4);
        } else if (response2.getResponseCode().equals("5015")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response2.getToken(), 3);
        } else if (response2.getResponseCode().equals("5010")) {
            MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response2, this.action);
        } else {
            FragmentManager supportFragmentManager = this.activity.getSupportFragmentManager();
            supportFragmentManager.a();
            // The second fragment manager call runs only when the result is true and
            // Utils.getDisableFragmentClear() is false. onCompleted follows in either case.
            if (response2.getResult() && !Utils.getDisableFragmentClear()) {
                supportFragmentManager.a(null, 1);
            }
            this.action.onCompleted(response2);
        }
    }
}
