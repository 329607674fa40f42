/*
 * Runs the password-reset flow inside the PS activity as a stack of fragments in
 * password_reset_frame. The constructor sets up the toolbar and adds the step-1 fragment;
 * showStartStep and showVerifyStep then push the step-2 and step-3 fragments. Each fragment is
 * tagged, and its back-stack entry named, with its class name, so refreshCurrentFragment can find
 * the top fragment from the top entry's name. handleBack pops one step, or finishes the activity
 * when only step 1 is left.
 */
package com.lantefen.bexandroidsdk.actions;

import android.app.FragmentTransaction;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.en.PASS_COMPLETE_TYPE;
import com.lantefen.bexandroidsdk.n.bexrequests.ValidateMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.StartForgetPasswordResponse;
import com.lantefen.bexandroidsdk.flows.BaseFragment;
import com.lantefen.bexandroidsdk.flows.PasswordResetStep1Fragment;
import com.lantefen.bexandroidsdk.flows.PasswordResetStep2Fragment;
import com.lantefen.bexandroidsdk.flows.PasswordResetStep3Fragment;
import com.lantefen.bexandroidsdk.ui.ac.PS;

public class PasswordResetPresenter {
    private PS activity;
    Toolbar toolbar;
    private String resetIdentifier;

    /**
     * The identifier and activity are set before initialize, because showFirstStep reads both.
     */
    public PasswordResetPresenter(PS flowHost, String str) {
        setResetIdentifier(str);
        setActivity(flowHost);
        initialize();
    }

    private void setupToolbar() {
        this.toolbar = (Toolbar) this.activity.findViewById(R.id.tlbr_green);
        ((AppCompatImageView) this.activity.findViewById(R.id.toolbar_logo_img)).setVisibility(8);
        this.toolbar.setTitle(R.string.bxsdk_reset_password_1);
        this.activity.setSupportActionBar(this.toolbar);
        ActionBar supportActionBar = this.activity.getSupportActionBar();
        assert supportActionBar != null;
        supportActionBar.setDisplayHomeAsUpEnabled(true);
    }

    private void updateStepIndicator(int i) {
    }

    private void initialize() {
        setupToolbar();
        showFirstStep();
    }

    public void onActivityResult(int i, int i2, Intent intent) {
        // For request code 2 with any non-zero result code (0 is RESULT_CANCELED), the child's
        // code becomes this activity's result and the activity finishes; for example, a child
        // returning -1 makes PS return -1.
        if (2 == i && i2 != 0) {
            this.activity.setResult(i2);
            this.activity.finish();
        }
    }

    public void showVerifyStep(ValidateMsisdnForgetPasswordRequest validateMsisdnForgetPasswordRequest, PASS_COMPLETE_TYPE pass_complete_type, String str, boolean z) {
        updateStepIndicator(2);
        FragmentTransaction beginTransaction = this.activity.getFragmentManager().beginTransaction();
        // The third and fourth animators run when this step is popped, so going back slides the
        // other way.
        beginTransaction.setCustomAnimations(R.animator.bxsdk_fragment_slide_left_enter, R.animator.bxsdk_fragment_slide_left_exit, R.animator.bxsdk_fragment_slide_right_enter, R.animator.bxsdk_fragment_slide_right_exit);
        beginTransaction.replace(R.id.password_reset_frame, PasswordResetStep3Fragment.newInstance(this.activity, validateMsisdnForgetPasswordRequest, pass_complete_type, str, z), PasswordResetStep3Fragment.class.getName());
        beginTransaction.addToBackStack(PasswordResetStep3Fragment.class.getName());
        beginTransaction.commit();
    }

    public void showStartStep(StartForgetPasswordResponse startForgetPasswordResponse, String str) {
        updateStepIndicator(1);
        FragmentTransaction beginTransaction = this.activity.getFragmentManager().beginTransaction();
        beginTransaction.setCustomAnimations(R.animator.bxsdk_fragment_slide_left_enter, R.animator.bxsdk_fragment_slide_left_exit, R.animator.bxsdk_fragment_slide_right_enter, R.animator.bxsdk_fragment_slide_right_exit);
        beginTransaction.replace(R.id.password_reset_frame, PasswordResetStep2Fragment.newInstance(this.activity, startForgetPasswordResponse, str), PasswordResetStep2Fragment.class.getName());
        beginTransaction.addToBackStack(PasswordResetStep2Fragment.class.getName());
        beginTransaction.commit();
    }

    public void setActivity(PS flowHost) {
        this.activity = flowHost;
    }

    public void setResetIdentifier(String str) {
        this.resetIdentifier = str;
    }

    public void refreshCurrentFragment() {
        // Finds the top fragment by using the last back-stack entry's name as its tag, which works
        // because each step uses its class name for both. At least one entry must exist, or the
        // index count-1 is out of range.
        BaseFragment baseFragment = (BaseFragment) this.activity.getFragmentManager().findFragmentByTag(this.activity.getFragmentManager().getBackStackEntryAt(this.activity.getFragmentManager().getBackStackEntryCount() - 1).getName());
        baseFragment.onStepReady();
    }

    public void handleBack() {
        // A count of 1 means only step 1 is on the stack, so the activity finishes instead of
        // popping to an empty frame.
        if (this.activity.getFragmentManager().getBackStackEntryCount() == 1) {
            this.activity.finish();
            return;
        }
        updateStepIndicator(this.activity.getFragmentManager().getBackStackEntryCount() - 1);
        this.activity.getFragmentManager().popBackStack();
    }

    public void showFirstStep() {
        updateStepIndicator(0);
        // Step 1 is added rather than replaced because the frame starts empty. Putting it on the
        // back stack is what makes a count of 1 mean "first step" in handleBack.
        this.activity.getFragmentManager().beginTransaction().add(R.id.password_reset_frame, PasswordResetStep1Fragment.newInstance(this.activity, this.resetIdentifier), PasswordResetStep1Fragment.class.getName()).addToBackStack(PasswordResetStep1Fragment.class.getName()).commit();
    }
}
