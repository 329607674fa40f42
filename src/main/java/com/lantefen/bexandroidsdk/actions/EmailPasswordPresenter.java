/*
 * Drives a screen where the user enters an email or username and asks for a password reset,
 * choosing between two server calls by the SDK's login mode. The constructor stores the activity
 * and the starting email before calling bindViews, which needs both. In SUBMIT_CONSUMER mode the
 * input is validated as an email and sent as an email query; a success dialog then stores the
 * email in SessionStore and finishes the activity. In PAYMENT mode the input is validated as a
 * username and queried with the SDK token, and success starts PS for a result. Each call shows
 * progress before sending and hides it on success and on error.
 */
package com.lantefen.bexandroidsdk.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.FieldValidator;
import com.lantefen.bexandroidsdk.b.KeyboardUtils;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.SessionStore;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.lantefen.bexandroidsdk.core.ClickHandler;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexrequests.EmailQueryRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.QueryEmailForPasswordResetRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.EmailQueryResponse;
import com.lantefen.bexandroidsdk.ui.ac.FP;
import com.lantefen.bexandroidsdk.ui.ac.PS;
import com.google.android.material.textfield.TextInputLayout;

public class EmailPasswordPresenter {

	private FP activity;
	private AppCompatEditText emailField;
	private TextInputLayout emailLayout;
	/**
	 * Initial text for the email field; only bindViews reads it, once, during construction.
	 */
	private String email;

	public EmailPasswordPresenter(FP forgotPasswordActivity, String email) {
		this.setActivity(forgotPasswordActivity);
		this.setEmail(email);
		bindViews();
	}

	private void bindViews() {
		emailLayout = activity.findViewById(R.id.txtinp_user_name);
		emailField = activity.findViewById(R.id.appedt_user_name);
		AppCompatButton sendButton = activity.findViewById(R.id.appbtn_send_mail);
		// When StringUtils2.isEmpty reports the email empty, the field gets an empty string
		// instead of the stored value.
		emailField.setText(StringUtils2.isEmpty(this.email) ? "" : this.email);
		emailField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Any edit clears an error shown on the layout, so the message disappears as soon
				// as the user types.
				emailLayout.setErrorEnabled(false);
				emailLayout.setError(null);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		sendButton.setOnClickListener(new ClickHandler() {
			@Override
			public void onViewClick(View v) {
				// The switch has no default branch, so in any other login mode the button does
				// nothing.
				switch (SdkStarter.loginMode) {
				case PAYMENT:
					queryEmailForReset();
					break;
				case SUBMIT_CONSUMER:
					sendResetMail();
					break;
				}
			}
		});
	}

	private void setActivity(FP forgotPasswordActivity) {
		this.activity = forgotPasswordActivity;
	}

	private void sendResetMail() {
		// When validation fails nothing is sent, the keyboard stays open and no progress is shown.
		if (FieldValidator.validateEmail(activity, emailField, emailLayout)) {
			KeyboardUtils.hideKeyboard(emailField);
			activity.showProgress();
			ServiceFactory.getService().requestEmailQuery(new EmailQueryRequest(emailField.getText().toString()), activity.getString(R.string.bxsdk_eq_p)).enqueue(new ResponseCallback<BaseResponse>(activity) {

				@Override
				public void onSuccess(BaseResponse response) {
					activity.hideProgress();
					DialogHelper.showOkDialog(activity, activity.getString(R.string.bxsdk_dialog_title_info), activity.getString(R.string.bxsdk_forgot_pass_success_text), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// The email is read from the field when OK is pressed, not when the
							// request was sent, and is stored before the activity finishes.
							SessionStore.setEmail(emailField.getText().toString());
							activity.finish();
						}
					});
				}

				@Override
				public void onError(String errorCode, String errorDetail) {
					activity.hideProgress();
					// Progress is hidden on both outcomes; on error nothing closes, so the user
					// can edit the input and press send again.
					DialogHelper.showMessageDialog(activity, activity.getString(R.string.bxsdk_error_title), errorDetail);
				}
			});
		}
	}

	private void queryEmailForReset() {
		// This path validates the input as a username, not as an email, so it accepts whatever
		// validateUsername accepts.
		if (!FieldValidator.validateUsername(activity, emailField, emailLayout)) {
			return;
		}
		activity.showProgress();
		// Unlike sendResetMail, this call carries the SDK token from SdkCore and does not hide the
		// keyboard first.
		ServiceFactory.getService().requestQueryEmailForResetPassword(SdkCore.getInstance().getToken(),
				new QueryEmailForPasswordResetRequest(emailField.getText().toString()), activity.getString(R.string.bxsdk_fp_q_e)).enqueue(new ResponseCallback<EmailQueryResponse>(activity) {
			@Override
			public void onSuccess(EmailQueryResponse response) {
				activity.hideProgress();
				Intent resetPasswordIntent = new Intent(activity, PS.class);
				// PS reads the email as the prefill of its first step; nothing reads hasCard.
				resetPasswordIntent.putExtra("hasCard", response.isHasCard());
				resetPasswordIntent.putExtra("email", emailField.getText().toString());
				// Request code 2 is how the activity recognises PS's result.
				activity.startActivityForResult(resetPasswordIntent, 2);
			}

			@Override
			public void onError(String errorCode, String errorDetail) {
				activity.hideProgress();
				DialogHelper.showMessageDialog(activity, activity.getString(R.string.bxsdk_error_title), errorDetail);
			}
		});
	}

	/**
	 * Changing the email after construction does not update the field, because bindViews has
	 * already read it.
	 */
	public void setEmail(String email) {
		this.email = email;
	}
}
