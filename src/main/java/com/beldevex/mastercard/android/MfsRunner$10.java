package com.beldevex.mastercard.android;

import com.beldevex.mfs.IMfsActionQR;

/**
 * Worker for ParseQrCode with series true. The callback is invoked on this thread.
 */
class MfsRunner$10 implements Runnable {
       final MfsRunner runner;
       final String qrCode;
       final String phoneNumber;
       final IMfsActionQR callback;

    /**
     * Takes phoneNumber before qrCode, the same order as ParseQrCode.
     */
    MfsRunner$10(MfsRunner ceRunner, String phoneNumber, String qrCode, IMfsActionQR callback) {
           this.runner = ceRunner;
           this.qrCode = qrCode;
           this.phoneNumber = phoneNumber;
           this.callback = callback;
       }


	@Override
    public void run() {
        runner.parseQrCodeInner(phoneNumber, qrCode, callback);
    }
}
