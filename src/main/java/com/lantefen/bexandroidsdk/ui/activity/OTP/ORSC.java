/*
 * Works like the registration-with-card screen, with two differences. A resend wraps the request
 * together with SdkStarter.token in a RegisterSubmitConsumerAddCardRequest, and verification sends
 * the typed code with the Tckn value from the request's add-card part.
 */
package com.lantefen.bexandroidsdk.ui.activity.OTP;

import android.os.Bundle;

import com.lantefen.bexandroidsdk.n.bexrequests.RegisterSubmitConsumerAddCardRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.RegistrationWithCardRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.RegisterWithCardResponse;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.SessionStore;

public class ORSC extends OtpBaseActivity {
    private RegisterWithCardResponse registerResponse;
    private RegistrationWithCardRequest registerRequest;

    @Override
    protected void readArguments(Bundle args) {
        registerResponse = (RegisterWithCardResponse) args.get("REGISTRATION_CARD_RESPONSE_KEY");
        registerRequest = (RegistrationWithCardRequest) args.get("REGISTRATION_CARD_REQUEST_KEY");
        // Applying the response's OTP info here fills the texts and starts the countdown before
        // the base decides whether to request a code.
        setOtpInfo(registerResponse.getOtpMobileInfo());
        applyOtpInfo(registerResponse.getOtpMobileInfo());
    }

    @Override
    protected void onToolbarReady() {

    }

    @Override
    protected void onVerify() {
        // Needs the stored request and its add-card part to be non-null.
        OtpFlowHelper.verifyOtpRegisterAndSubmitWithCard(this, otpInput.getText().toString(), registerRequest.getAddCardRequest().getTckn());
    }

    @Override
    protected void onRequestOtp() {
        OtpFlowHelper.registerWithCardAndSubmitConsumer(this, new RegisterSubmitConsumerAddCardRequest(registerRequest, SdkStarter.token), new OtpFlowHelper.RegisterWithCardCallback() {
            @Override
            public void onRegisterResponse(RegisterWithCardResponse response) {
                // Keeps the newest response for later verification, marks the consumer as not
                // logged in and stores the request's email.
                registerResponse = response;
                SessionStore.setConsumerLoggedIn(false);
                SessionStore.setEmail(registerRequest.getEmail());
            }
        });
    }
}
