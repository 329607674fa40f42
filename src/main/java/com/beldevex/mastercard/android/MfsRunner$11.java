package com.beldevex.mastercard.android;

import android.support.v4.app.FragmentActivity;

import com.beldevex.mfs.IMfsAction;

/**
 * Worker for DeleteCard with series true. deleteInner, including its blocking deleteCard call,
 * runs on this thread.
 */
class MfsRunner$11 implements Runnable {
      final MfsRunner runner;
       final FragmentActivity context;
       final String merchantCode;
       final String phoneNumber;
       final String token;
       final IMfsAction callback;

    MfsRunner$11(MfsRunner ceRunner, FragmentActivity context, String phoneNumber, String merchantCode, String token, IMfsAction callback) {
           this.runner = ceRunner;
           this.context = context;
           this.phoneNumber = phoneNumber;
           this.merchantCode = merchantCode;
           this.token = token;
           this.callback = callback;
       }


	@Override
    public void run() {
        // Any onCompleted call from deleteInner happens on this thread, not the caller's.
        runner.deleteInner(context, phoneNumber, merchantCode, token, callback);
    }
}
