/*
 * Registration-with-card code screen: the registration request and its first response arrive in
 * the extras, and the response's OTP info is applied at once, which starts the countdown.
 * Verification sends the card uid and the typed code, and a resend repeats the registration and
 * keeps the new response.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.os.Bundle;

import com.lantefen.bexandroidsdk.n.bexrequests.RegistrationWithCardRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.RegisterWithCardResponse;
import com.lantefen.bexandroidsdk.b.SessionStore;

public class ORC extends OtpBaseActivity {
    private RegisterWithCardResponse registerResponse;
    private RegistrationWithCardRequest registerRequest;

    @Override
    protected void readArguments(Bundle args) {
        registerResponse = (RegisterWithCardResponse) args.get("REGISTRATION_CARD_RESPONSE_KEY");
        registerRequest = (RegistrationWithCardRequest) args.get("REGISTRATION_CARD_REQUEST_KEY");
        // The response's OTP info must be non-null. Applying it here fills the header and starts
        // the timer before the base reaches its own request step.
        setOtpInfo(registerResponse.getOtpMobileInfo());
        applyOtpInfo(registerResponse.getOtpMobileInfo());
    }

    @Override
    protected void onToolbarReady() {

    }

    @Override
    protected void onVerify() {
        OtpFlowHelper.verifyOtpRegisterWithCard(this, registerResponse.getOtpMobileInfo().getCardInfo().getUid(), otpInput.getText().toString());
    }

    @Override
    protected void onRequestOtp() {
        OtpFlowHelper.registerWithCard(this, registerRequest, new OtpFlowHelper.RegisterWithCardCallback() {
            @Override
            public void onRegisterResponse(RegisterWithCardResponse response) {
                // Storing the newer response makes the next onVerify use its card uid. It also
                // marks the consumer as not logged in and records the request's email.
                registerResponse = response;
                SessionStore.setConsumerLoggedIn(false);
                SessionStore.setEmail(registerRequest.getEmail());
            }
        });
    }
}
