/*
 * Quickpay card check screen with no arguments or toolbar changes: onRequestOtp sends the base's
 * two extras to verifyCardForQuickpay, and onVerify hands the input view to
 * verifyConsumerCreateOtp.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.os.Bundle;

public class OSBC extends OtpBaseActivity {
    @Override
    protected void readArguments(Bundle args) {

    }

    @Override
    protected void onToolbarReady() {

    }

    @Override
    protected void onVerify() {
        OtpFlowHelper.verifyConsumerCreateOtp(this,otpInput);
    }

    @Override
    protected void onRequestOtp() {
        OtpFlowHelper.verifyCardForQuickpay(this, firstExtra, lastExtra);
    }
}
