/*
 * Runs the first step of a password reset: the user enters an identifier, which may be a phone
 * number, and it is validated and sent to start the reset. The constructor stores the fragment,
 * views and prefill before setupViews uses them. On success the response picks the next step: when
 * it reports the message sent, the navigator shows the verify step as an EMAIL or PHONE flow, and
 * otherwise it shows the start step with the whole response.
 */
package com.lantefen.bexandroidsdk.actions;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.FieldValidator;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.lantefen.bexandroidsdk.en.PASS_COMPLETE_TYPE;
import com.lantefen.bexandroidsdk.flows.PasswordResetStep1Fragment;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexrequests.StartForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ValidateMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.StartForgetPasswordResponse;
import com.google.android.material.textfield.TextInputLayout;

public class StartPasswordResetPresenter {

	private PasswordResetStep1Fragment host;
	private AppCompatEditText inputField;
	private TextInputLayout inputLayout;
	/**
	 * Text to show in the field on first display; only setupViews reads it.
	 */
	private String prefill;
	private AppCompatButton continueButton;

	public StartPasswordResetPresenter(PasswordResetStep1Fragment passwordResetStep1Fragment,
			View view, String prefill) {
		this.setHost(passwordResetStep1Fragment);
		this.setInputLayout((TextInputLayout) view.findViewById(R.id.txtinp_user_name));
		this.setInputField((AppCompatEditText) view.findViewById(R.id.appedt_user_name));
		this.setContinueButton((AppCompatButton) view.findViewById(R.id.appcmpbtn_continue1));
		this.setPrefill(prefill);
		setupViews();
	}

	private void setContinueButton(AppCompatButton findViewById) {
		this.continueButton = findViewById;
	}

	private void setInputField(AppCompatEditText appedtUserName) {
		this.inputField = appedtUserName;
	}

	private void setHost(PasswordResetStep1Fragment passwordResetStep1Fragment) {
		this.host = passwordResetStep1Fragment;
	}

	private void setInputLayout(TextInputLayout findViewById) {
		this.inputLayout = findViewById;
	}

	private void setupViews() {
		if (!StringUtils2.isEmpty(prefill)) {
			this.inputField.setText(prefill);
		}
		// Puts the cursor after the last character; with no prefill the length is 0 and the cursor
		// sits at the start.
		this.inputField.setSelection(this.inputField.getText().length());
		this.inputField.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				inputLayout.setErrorEnabled(false);
				inputLayout.setError(null);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		// The fragment receives the click; this presenter's onClick checks the id.
		this.continueButton.setOnClickListener(this.host);
	}

	public void goBack() {
		this.host.getHostActivity().navigateBack();
	}

	public void onClick(final View view) {
		if (view.getId() == R.id.appcmpbtn_continue1) {
			// A failed check returns from onClick entirely, so the click throttle at the end is
			// skipped as well.
			if(!FieldValidator.validateUsername(this.host.getHostActivity(), this.inputField, this.inputLayout)){
				return;
			}
			host.getHostActivity().showProgress();
			ServiceFactory.getService().requestStartForgetPassword(new StartForgetPasswordRequest(inputField.getText().toString())
					, host.getString(R.string.bxsdk_rp_s)).enqueue(new ResponseCallback<StartForgetPasswordResponse>(host
							.getHostActivity()) {

						@Override
						public void onSuccess(StartForgetPasswordResponse response) {
							host.getHostActivity().hideProgress();
							String msisdn = "";
							// Only input that isPhoneNumber accepts is passed on as msisdn; an
							// email or username leaves it empty.
							if (FieldValidator.isPhoneNumber(inputField.getText().toString())) {
								msisdn = inputField.getText().toString();
							}
							if (response.isSended()) {
								ValidateMsisdnForgetPasswordRequest loadPanParams = new ValidateMsisdnForgetPasswordRequest(msisdn, "", "", null);
								// Any proccesType other than exactly "EMAIL", including null,
								// yields PHONE; the number shown falls back to the typed input
								// when the response has no msisdn.
								host.getHostActivity().getNavigator().showVerifyStep(loadPanParams, "EMAIL".equals(response.getProccesType()) ? PASS_COMPLETE_TYPE.EMAIL : PASS_COMPLETE_TYPE.PHONE, StringUtils2.isEmpty(response.getMsisdn()) ? inputField.getText().toString() : response.getMsisdn(), response.isTcknRequired());
							} else {
								// When nothing was sent, the whole response and the possibly empty
								// msisdn go to the start step.
								host.getHostActivity().getNavigator().showStartStep(response, msisdn);
							}
						}

						@Override
						public void onError(String errorCode, String errorDetail) {
							host.getHostActivity().hideProgress();
							DialogHelper.showMessageDialog(host.getHostActivity(), host.getString(R.string.bxsdk_error_title), errorDetail);
						}
					});
		}
		// Briefly disable the view to avoid repeated clicks
		view.setClickable(false);
		// The no-argument Handler posts to the looper of the thread handling the click, so
		// re-enabling runs there after 300 ms; clicks on any view id reach this, not only
		// continue.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setClickable(true);
			}
		}, 300);
	}

	/**
	 * Calling this after construction does not change the field text, because setupViews has
	 * already run.
	 */
	public void setPrefill(String prefill) {
		this.prefill = prefill;
	}
}
