/*
 * Dialog where the user sets a new password using an activation key from the forgot-password flow.
 * The register button checks both fields locally and stops at the first failed rule. If all rules
 * pass, it posts both passwords and the key, and the shared responseCallback switches the dialog
 * to its success panel. On failure the form stays visible. View fields are bound by ButterKnife in
 * onCreateView, so they are null before then.
 */
package com.telnedex.morhipo.fragments.profile;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputEditText;
import com.telnedex.morhipo.R;
import com.telnedex.morhipo.activities.MainActivity;
import com.telnedex.morhipo.models.User;
import com.telnedex.morhipo.service.ApiClient;
import com.telnedex.morhipo.service.helpers.BaseCallback;
import com.telnedex.morhipo.service.response.AddNewPasswordResponse;
import com.telnedex.morhipo.service.response.BaseResponse;
import com.telnedex.morhipo.utilities.ProgressDialogs;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.regex.Pattern;

@Instrumented
public class AddNewPasswordFragment extends DialogFragment implements TraceFieldInterface {

    @BindView(R.id.hidePasswordCheckbox)
    ImageView hidePasswordCheckbox;
    @BindView(R.id.hidePasswordButton)
    LinearLayout hidePasswordButton;
    @BindView(R.id.passwordET)
    TextInputEditText passwordET;
    @BindView(R.id.passwordAgainET)
    TextInputEditText passwordAgainET;
    @BindView(R.id.addPasswordLL)
    LinearLayout addPasswordLL;
    @BindView(R.id.successfulLL)
    LinearLayout successfulLL;
    /**
     * Set by the caller before register is pressed; it is sent unchanged as
     * ForgotPasswordActivationKey.
     */
    public String activationKey;

    /**
     * On success the form is hidden, the server message is shown and the user is logged out.
     */
    BaseCallback<AddNewPasswordResponse> responseCallback = new BaseCallback() {
        // The progress dialog shown in onRegisterButtonPressed is dismissed in both branches.
        @Override
        public void onSuccess(Object obj) {
            BaseResponse response = (AddNewPasswordResponse) obj;
            ProgressDialogs.dismissProgress();
            if (response.Success) {
                addPasswordLL.setVisibility(View.GONE);
                successfulLL.setVisibility(View.VISIBLE);
                Toast.makeText(MainActivity.activity, response.Message, Toast.LENGTH_LONG).show();
                User.logoutUser();
                return;
            }
            // On failure both panels are reset, so the user can correct the passwords and submit
            // again.
            addPasswordLL.setVisibility(View.VISIBLE);
            successfulLL.setVisibility(View.GONE);
            Toast.makeText(MainActivity.activity, response.Message, Toast.LENGTH_LONG).show();
        }
    };

    // The trace is not stored; onCreateView starts tracing without a parent.
    public void _nr_setTrace(Trace trace) {
    }

    /**
     * Closing and going to the home page both only dismiss the dialog.
     */
    @OnClick
    public void closeClick() {
        dismiss();
    }

    @OnClick
    public void gotoHomePage() {
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            // If the tracing hook raises NoSuchFieldError, the error is ignored and the view is
            // still created.
            TraceMachine.enterMethod(null, "AddNewPasswordFragment#onCreateView", null);
        } catch (NoSuchFieldError e) {
        }
        View inflate = inflater.inflate(R.layout.fragment_add_new_password, container, false);
        // Binding must happen before the listener below, because hidePasswordButton is assigned by
        // this call.
        ButterKnife.bind(this, inflate);
        this.hidePasswordButton.setOnClickListener(new AddNewPasswordVisibilityToggle(this));
        // Pairs with enterMethod above to close the onCreateView trace.
        TraceMachine.exitMethod();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick
    public void onRegisterButtonPressed() {
        // The empty check on the first field runs on its own. The else-if chain below reports at
        // most one more rule, and only when no error has been set yet. For an empty first field
        // and "abc" in the second, only the first field gets an error.
        Boolean noError = Boolean.valueOf(true);
        if (AppUtils.getTextLength(this.passwordET) == 0) {
            AppUtils.setErrorFromResource(R.string.password_isvalid1, this.passwordET);
            noError = false;
        }
        if (AppUtils.getTextLength(this.passwordAgainET) == 0) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid1, this.passwordAgainET);
            }
            noError = false;
        } else if (AppUtils.getTextLength(this.passwordET) < 6) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid2, this.passwordET);
            }
            noError = false;
        } else if (AppUtils.getTextLength(this.passwordAgainET) < 6) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid2, this.passwordAgainET);
            }
            noError = false;
        } else if (AppUtils.getTextLength(this.passwordET) > 20) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid3, this.passwordET);
            }
            noError = false;
        } else if (AppUtils.getTextLength(this.passwordAgainET) > 20) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid3, this.passwordAgainET);
            }
            noError = false;
        } else if (this.passwordET.getText().toString().matches("[0-9]+")) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid4, this.passwordET);
            }
            noError = false;
        } else if (this.passwordAgainET.getText().toString().matches("[0-9]+")) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid4, this.passwordAgainET);
            }
            noError = false;
        } else if (Pattern.compile("[^a-z0-9 ]", 2).matcher(this.passwordET.getText().toString()).find()) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid5, this.passwordET);
            }
            noError = false;
        } else if (Pattern.compile("[^a-z0-9 ]", 2).matcher(this.passwordAgainET.getText().toString()).find()) {
            if (noError.booleanValue()) {
                AppUtils.setErrorFromResource(R.string.password_isvalid5, this.passwordAgainET);
            }
            noError = false;
        }
        // Reached only when every rule passed; the soft keyboard is toggled before the progress
        // dialog appears.
        if (noError.booleanValue()) {
            ((InputMethodManager) MainActivity.activity.getSystemService("input_method")).toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            ProgressDialogs.showProgress();
            HashMap<String, String> body = new HashMap<>();
            AppUtils.putTextInMap(this.passwordET, body, "NewPassword");
            AppUtils.putTextInMap(this.passwordAgainET, body, "ReNewPassword");
            body.put("ForgotPasswordActivationKey", this.activationKey);
            // The request runs asynchronously, and the result arrives in responseCallback.
            ApiClient.getInstance().shortApi.addNewPassword(body).enqueue(this.responseCallback);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
