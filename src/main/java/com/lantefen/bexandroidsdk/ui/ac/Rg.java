package com.lantefen.bexandroidsdk.ui.ac;

import android.content.Intent;
import android.os.Bundle;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.flows.BaseFragment;
import com.lantefen.bexandroidsdk.flows.RegisterFirstFragment;
import com.lantefen.bexandroidsdk.flows.RegisterSecondFragment;
import com.lantefen.bexandroidsdk.n.bexrequests.RegistrationWithCardRequest;

/**
 * Registration with a card, in two steps shown in register_frame: the user's details
 * (RegisterFirstFragment), then the card (RegisterSecondFragment). Both fill the registration
 * request held here. The card step opens the OTP screen with request code 4 (payment) or 5
 * (submit consumer); its outcome is passed up to the login screen.
 */
public class Rg extends BaseActivity2 {

    private RegistrationWithCardRequest registrationRequest;

    public RegistrationWithCardRequest getRegistrationRequest() {
        return registrationRequest;
    }

    public void setRegistrationRequest(RegistrationWithCardRequest registrationRequest) {
        this.registrationRequest = registrationRequest;
    }

    /**
     * Shows the card step; back returns to the first step.
     */
    public void proceedToNextStep() {
        getFragmentManager().beginTransaction()
                .setCustomAnimations(R.animator.bxsdk_fragment_slide_left_enter, R.animator.bxsdk_fragment_slide_left_exit, R.animator.bxsdk_fragment_slide_right_enter, R.animator.bxsdk_fragment_slide_right_exit)
                .replace(R.id.register_frame, RegisterSecondFragment.newInstance(this), RegisterSecondFragment.class.getName())
                .addToBackStack(RegisterSecondFragment.class.getName())
                .commit();
    }

    /**
     * Goes back one step; on the first step it closes the screen.
     */
    public void navigateBack() {
        if (getFragmentManager().getBackStackEntryCount() == 1) {
            finish();
            return;
        }
        getFragmentManager().popBackStack();
    }

    /**
     * Back on the card step: hides the loading indicator and returns to the first step.
     */
    public void dismissLoading() {
        hideProgress();
        navigateBack();
    }

    /**
     * A cancelled OTP screen keeps the registration open. A registered user goes back to the login
     * screen with the new e-mail and password: result 11 after the payment OTP, and result 13 as
     * the submit-consumer OTP gives it. Any other result is passed on as it is.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (4 == requestCode || 5 == requestCode) {
            if (RESULT_CANCELED == resultCode) {
                return;
            }
            if (RESULT_OK == resultCode || 13 == resultCode) {
                Intent credentials = new Intent();
                credentials.putExtra("email", registrationRequest.getEmail());
                credentials.putExtra("pass", registrationRequest.getPassword());
                setResult(RESULT_OK == resultCode ? 11 : 13, credentials);
            } else {
                setResult(resultCode, data);
            }
            finish();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back goes to the step on screen, which decides how to leave.
     */
    @Override
    public void onBackPressed() {
        BaseFragment step = (BaseFragment) getFragmentManager().findFragmentByTag(getFragmentManager().getBackStackEntryAt(getFragmentManager().getBackStackEntryCount() - 1).getName());
        step.onStepReady();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_register);

        getFragmentManager().beginTransaction()
                .add(R.id.register_frame, RegisterFirstFragment.newInstance(this), RegisterFirstFragment.class.getName())
                .addToBackStack(RegisterFirstFragment.class.getName())
                .commit();
    }
}
