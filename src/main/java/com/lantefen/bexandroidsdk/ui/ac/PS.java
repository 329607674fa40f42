package com.lantefen.bexandroidsdk.ui.ac;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.PasswordResetPresenter;

/**
 * The password reset screen. Its three steps run in password_reset_frame under
 * PasswordResetPresenter; the first step is prefilled with the "email" extra.
 */
public class PS extends BaseActivity2 {

    private PasswordResetPresenter navigator;

    public PasswordResetPresenter getNavigator() {
        return navigator;
    }

    /**
     * Leaves the current step: back to the previous one, or closes the screen on the first.
     */
    public void navigateBack() {
        navigator.handleBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (null != navigator) {
            navigator.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Back goes to the step on screen, which decides how to leave.
     */
    @Override
    public void onBackPressed() {
        navigator.refreshCurrentFragment();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bxsdk_activity_password_reset);

        navigator = new PasswordResetPresenter(this, getIntent().getStringExtra("email"));
    }
}
