package com.beldevex.mastercard.android;

import com.beldevex.common.MfsResponse;

/**
 * Sends the msisdn change held by the enclosing fragment, then passes the response code on to that
 * fragment's callback.
 */
class MfsRunner$ChangeMsisdnFragment$2$1 implements Runnable {
    final MfsRunner$ChangeMsisdnFragment$2 parent;

    MfsRunner$ChangeMsisdnFragment$2$1(MfsRunner$ChangeMsisdnFragment$2 parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // oldMsisdn is passed both as the user's msisdn and as the old value. The value type is
        // the fixed string "MSISDN".
        MfsResponse mfsResponse = this.parent.fragment.mfsService.updateUser(this.parent.fragment.oldMsisdn, this.parent.fragment.newMsisdn, "MSISDN", this.parent.fragment.oldMsisdn, this.parent.fragment.requestId);
        // 5001, 5002, 5007, 5015 and 5008 open the PIN dialog with modes 1, 2, 4, 3 and 4. 5010
        // opens the 3D dialog. Any other code goes to callback.onCompleted.
        if (mfsResponse.getResponseCode().equals("5001")) {
            MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 1);
        } else if (mfsResponse.getResponseCode().equals("5002")) {
            MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 2);
        } else if (mfsResponse.getResponseCode().equals("5007")) {
            MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 4);
        } else if (mfsResponse.getResponseCode().equals("5015")) {
            MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 3);
        } else if (mfsResponse.getResponseCode().equals("5008")) {
            MfsRunner.showPinDialog(this.parent.fragment.activity, this.parent.fragment.mfsService, "", "", this.parent.fragment.callback, "", mfsResponse.getToken(), 4);
        } else if (mfsResponse.getResponseCode().equals("5010")) {
            MfsRunner.showPinDialog3D(this.parent.fragment.activity, this.parent.fragment.mfsService, mfsResponse, this.parent.fragment.callback);
        } else {
            this.parent.fragment.callback.onCompleted(mfsResponse);
        }
    }
}
