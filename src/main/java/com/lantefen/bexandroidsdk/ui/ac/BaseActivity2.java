/*
 * Creates the dialog lazily on the first showProgress and reuses it afterwards. Repeated show or
 * hide calls do nothing extra, because each checks isShowing first.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.app.ProgressDialog;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the SDK screens: a blocking progress dialog shown while a request runs.
 */
public abstract class BaseActivity2 extends AppCompatActivity {

    private ProgressDialog progressDialog;

    public void showProgress() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before destruction so the dialog does not outlive the activity's window.
        hideProgress();
        super.onDestroy();
    }
}
