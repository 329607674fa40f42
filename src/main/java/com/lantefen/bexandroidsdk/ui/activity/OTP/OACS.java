/*
 * Follows the same request-and-verify pattern as the add-card screen. Here onRequestOtp goes
 * through addCardWithSubmitConsumer, and onVerify hands the whole input view to
 * verifyOtpAndSubmitConsumer after copying the base extras into shared SdkStarter fields.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.os.Bundle;

import com.lantefen.bexandroidsdk.b.SdkStarter;

public class OACS extends OtpBaseActivity {
   private boolean tcCitizen=false;
   private String citizenId = "",countryCode="";
   protected int selectedOption;

    public void setSelectedOption(int index){
        this.selectedOption = index;
    }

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
        // Writes shared static state before verifying. lastExtra loses its first two characters,
        // so it must be non-null and at least two characters long.
        SdkStarter.consumerParam1 = firstExtra;
        SdkStarter.consumerParam2 = lastExtra.substring(2);
        OtpFlowHelper.verifyOtpAndSubmitConsumer(this,otpInput);
    }

    @Override
    protected void onRequestOtp() {
        OtpFlowHelper.addCardWithSubmitConsumer(this,tcCitizen,citizenId,firstExtra,lastExtra,countryCode);
    }

   public int getSelectedOption(){
        return this.selectedOption;
    }
}
