/*
 * Requests and checks a card-adding code: readArguments takes the citizen id, country code and
 * citizen flag from the extras, onRequestOtp sends them with the base's two extras through
 * OtpFlowHelper.addCard, and onVerify passes the typed code to verifyAddCardGeneralOtp.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.os.Bundle;

public class OAC extends OtpBaseActivity {
    private boolean tcCitizen=false;
    private String citizenId = "",countryCode="";

    @Override
    protected void readArguments(Bundle args) {
        citizenId = args.getString("CIT_ID_KEY");
        countryCode = args.getString("CC_KEY");
        tcCitizen = args.getBoolean("IS_TC_CITIZEN_KEY");
    }

    @Override
    protected void onToolbarReady() {

    }

    @Override
    protected void onVerify() {
        OtpFlowHelper.verifyAddCardGeneralOtp(this,otpInput.getText().toString());
    }

    @Override
    protected void onRequestOtp() {
        OtpFlowHelper.addCard(this,tcCitizen,citizenId,firstExtra,lastExtra,countryCode);
    }
}
