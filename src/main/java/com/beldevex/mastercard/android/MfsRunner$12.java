package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.common.MfsResponse;
import com.beldevex.mastercard.db.Utils;
import com.beldevex.mfs.IMfsAction;

/**
 * Runs one purchase with CVV. It checks the CVV field, calls purchaseWithCvv, then sends the
 * response code to a PIN dialog, the 3D dialog or onCompleted.
 */
class MfsRunner$12 implements Runnable {
    final MfsRunner runner;
    final IMfsAction action;
    final MfsEditText cvvText;
    final String amount;
    final String msisdn;
    final String token;
    final String orderNo;
    final String referenceNo;
    final FragmentActivity activity;

    MfsRunner$12(MfsRunner runner, IMfsAction action, MfsEditText cvvText, String amount, String msisdn, String token, String orderNo, String referenceNo, FragmentActivity activity) {
        this.runner = runner;
        this.action = action;
        this.cvvText = cvvText;
        this.amount = amount;
        this.msisdn = msisdn;
        this.token = token;
        this.orderNo = orderNo;
        this.referenceNo = referenceNo;
        this.activity = activity;
    }

    @Override
    public void run() {
        MfsResponse response;
        // Progress is shown before the CVV check, so a CVV rejection also reaches the caller
        // through onCompleted.
        this.action.onShowProgress();
        String cvv = null;
        if (this.cvvText != null) {
            // Class names are compared exactly, so a subclass of MfsEditText throws here, just as
            // a plain EditText does.
            if (!this.cvvText.getClass().getName().equals(MfsEditText.class.getName())) {
                throw new RuntimeException("EditText yerine MfsEditText kullan\u0131lmam\u0131\u015f");
            }
            cvv = this.cvvText.getText().toString();
            // Only the length is checked, and 3 or 4 characters pass. With no cvvText, cvv stays
            // null and is sent as null.
            if (cvv.length() != 3 && cvv.length() != 4) {
                response = new MfsResponse();
                response.setResult(false);
                response.setResponseCode("CVV_IS_INVALID");
                response.setResponseDescription("CVV/CVC2 is invalid");
                this.action.onCompleted(response);
                return;
            }
        }
        String amount = this.amount;
        // Only an empty string falls back to Utils.getAmount(). A null amount is passed through
        // unchanged.
        if ("".equals(amount)) {
            amount = Utils.getAmount();
        }
        response = this.runner.mfsManager.purchaseWithCvv(this.msisdn, this.token, amount, this.orderNo, this.referenceNo, cvv);
        // 5001, 5002, 5007, 5008 and 5015 open the PIN dialog with modes 1, 2, 4, 4 and 3. 5010
        // opens the 3D dialog. Every other code goes to onCompleted.
        if (response.getResponseCode().equals("5001")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 1);
        } else if (response.getResponseCode().equals("5002")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 2);
        } else if (response.getResponseCode().equals("5007")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5008")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 4);
        } else if (response.getResponseCode().equals("5015")) {
            MfsRunner.showPinDialog(this.activity, this.runner.mfsManager, "", "", this.action, "", response.getToken(), 3);
        } else if (response.getResponseCode().equals("5010")) {
            MfsRunner.showPinDialog3D(this.activity, this.runner.mfsManager, response, this.action);
        } else {
            this.action.onCompleted(response);
        }
    }
}
