/*
 * Collects the first six and last four digits of a card, its CVV and two consent checkboxes, then
 * sends a card registration request for the host fragment. Each change to the first-six field
 * resets its error and the CVV length limit, and a BIN check runs once six digits are typed; that
 * check alone enables or disables the proceed button. The host fragment is the click listener for
 * the proceed button and the three consent texts, and handleClick dispatches on the clicked view's
 * id. On proceed, the form is validated, its values are copied into the registration request held
 * by the host's activity, and the login mode chooses the endpoint and the OTP screen to open.
 * Static SdkStarter fields supply the token and login mode and receive card values after a
 * successful registration.
 */
package com.lantefen.bexandroidsdk.actions;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.KeyboardUtils;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.SessionStore;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.lantefen.bexandroidsdk.flows.RegisterSecondFragment;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexrequests.RegisterSubmitConsumerAddCardRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.RegisterWithCardResponse;
import com.lantefen.bexandroidsdk.ui.activity.OTP.ORC;
import com.lantefen.bexandroidsdk.ui.activity.OTP.ORSC;
import com.lantefen.bexandroidsdk.ui.ac.Rg;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;

import retrofit2.Call;

/**
 * Every call to host.getActivity() is cast to Rg, so the fragment must be attached to an Rg
 * activity or these casts throw ClassCastException.
 */
public class CardRegistrationForm {

    private View rootView;
    private CoordinatorLayout coordinatorLayout;
    private RegisterSecondFragment host;

    private TextInputLayout firstSixLayout;
    private TextInputLayout lastFourLayout;
    private TextInputLayout cvvLayout;

    private AppCompatEditText firstSixInput;
    private AppCompatEditText lastFourInput;
    private AppCompatEditText cvvInput;

    private AppCompatCheckBox termsCheckBox;
    private AppCompatCheckBox campaignCheckBox;

    private AppCompatButton proceedButton;
    /**
     * Holds the last "terms not accepted" snackbar so checking the terms box can dismiss it.
     */
    private Snackbar snackbar;
    /**
     * Shared by the three consent texts, so only one web dialog is open at a time; reset only from
     * that dialog's dismiss listener.
     */
    private boolean dialogOpen;
    /**
     * Static, so the CVV length mode persists across instances of this form for the life of the
     * process.
     */
    private static boolean amexMode = false;

    public CardRegistrationForm(RegisterSecondFragment host, View rootView) {
        // Host and root view must be set before bindViews, which uses both to find views and
        // attach listeners.
        this.setHost(host);
        this.setRootView(rootView);
        this.bindViews();
    }

    private void bindViews() {
        firstSixLayout = (TextInputLayout) rootView.findViewById(R.id.txtinp_f6);
        firstSixInput = (AppCompatEditText) rootView.findViewById(R.id.appedt_f6);

        lastFourLayout = (TextInputLayout) rootView.findViewById(R.id.txtinp_l4);
        lastFourInput = (AppCompatEditText) rootView.findViewById(R.id.appedt_l4);

        cvvLayout = (TextInputLayout) rootView.findViewById(R.id.txtinp_cvv);
        cvvInput = (AppCompatEditText) rootView.findViewById(R.id.appedt_cvv);

        termsCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.checkbox_terms);
        campaignCheckBox = (AppCompatCheckBox) rootView.findViewById(R.id.checkbox_campaign);

        TextView termsCheckText = (AppCompatTextView) rootView.findViewById(R.id.terms_check_text);
        TextView campaignCheckText = (AppCompatTextView) rootView.findViewById(R.id.campaign_check_text);
        TextView personalDataInfoText = (AppCompatTextView) rootView.findViewById(R.id.personal_data_info);

        proceedButton = (AppCompatButton) rootView.findViewById(R.id.proceed_next);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinator_layout);

        // Proceed clicks go to the fragment, not to this class.
        proceedButton.setOnClickListener(host);
        dialogOpen = false;

        // Only a change to checked dismisses the snackbar; unchecking leaves any shown snackbar
        // alone.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (snackbar != null && isChecked) {
                    snackbar.dismiss();
                }
            }
        });

        termsCheckText.setOnClickListener(host);
        campaignCheckText.setOnClickListener(host);
        personalDataInfoText.setOnClickListener(host);

        firstSixInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit clears the previous validation error so it does not linger while the
                // user corrects the field.
                firstSixLayout.setErrorEnabled(false);
                firstSixLayout.setError(null);
                if (firstSixInput.getText() != null && firstSixInput.getText().length() != 0){
                    // A card number starting with 3 allows a four-digit CVV
                    char firstSymbol = firstSixInput.getText().toString().charAt(0);
                    // Runs on every keystroke, so the CVV filter is reset each time; with "4…" the
                    // limit is 3, with "3…" it is 4.
                    updateCvvLength(firstSymbol == '3');
                }
                // Fires each time the text reaches length six, including after deleting and
                // retyping a digit, so the BIN can be checked several times.
                if(firstSixInput.length() == 6) {
                    checkBin();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lastFourInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the error left by validate as soon as the user edits the field.
                lastFourLayout.setErrorEnabled(false);
                lastFourLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cvvInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cvvLayout.setErrorEnabled(false);
                cvvLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void setHost(RegisterSecondFragment host) {
        this.host = host;
    }

    private void updateCvvLength(boolean fourDigitCvv) {
        // The CVV is cleared only when the mode flips, for example from a "4" prefix to a "3"
        // prefix, so a CVV typed for one card type does not carry over; clearing it also fires the
        // CVV watcher, which removes its error.
        if (fourDigitCvv != amexMode) {
            cvvInput.setText("");
            amexMode = fourDigitCvv;
        }

        // setFilters replaces all filters on the field, so this length filter is the only one left
        // on the CVV input.
        InputFilter[] FilterArray = new InputFilter[1];
        int count = fourDigitCvv ? 4 : 3;
        FilterArray[0] = new InputFilter.LengthFilter(count);
        cvvInput.setFilters(FilterArray);
    }

    private void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Each check runs even after one fails, so every invalid field shows its error from a single
     * press.
     */
    private boolean validate() {
        boolean isValid = true;
        // Only the length is checked here; digit content and the BIN check result are not tested.
        if (firstSixInput.getText().length() != 6) {
            isValid = false;
            firstSixLayout.setErrorEnabled(true);
            firstSixLayout.setError(host.getString(R.string.bxsdk_validator_message_card_number_first6_non_valid));
        }

        if (lastFourInput.getText().length() != 4) {
            isValid = false;
            lastFourLayout.setErrorEnabled(true);
            lastFourLayout.setError(host.getString(R.string.bxsdk_validator_message_card_number_last4_non_valid));
        }

        // In four-digit mode both 3 and 4 digits pass, since the filter caps length at 4;
        // otherwise exactly 3 are needed, so "12" fails in both modes and "1234" cannot be typed
        // in three-digit mode.
        if ((amexMode && cvvInput.length() < 3) || ((!amexMode && cvvInput.length() != 3))) {
            isValid = false;
            cvvLayout.setError(host.getString(R.string.bxsdk_validator_message_cvv_non_valid));
        }

        if (!termsCheckBox.isChecked()) {
            isValid = false;
            // LENGTH_INDEFINITE keeps the warning up until the user acts on it or the terms box is
            // checked.
            snackbar = Snackbar.make(coordinatorLayout, R.string.bxsdk_warning_user_agreement_not_checked, Snackbar.LENGTH_INDEFINITE)
                    .setActionTextColor(ContextCompat.getColor(host.getActivity(), R.color.bxsdk_red))
                    .setAction(R.string.bxsdk_dialog_ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The OK action hides the keyboard, then checks the terms box, which
                            // in turn dismisses this snackbar through the checkbox listener.
                            KeyboardUtils.hideKeyboard(rootView);
                            termsCheckBox.setChecked(true);
                        }
                    });
            snackbar.show();
        }

        return isValid;
    }

    /**
     * Proceeding is gated on this server check, since onSuccess enables the proceed button and
     * onError disables it.
     */
    private void checkBin() {
        ((Rg) host.getActivity()).showProgress();
        // Both URLs are always formatted from string resources with the six digits; the token is
        // only part of the non-payment one.
        String url = host.getString(R.string.bxsdk_rg_ch_b_str, SdkStarter.token, firstSixInput.getText());
        String urlPayment = host.getString(R.string.bxsdk_rg_ch_b_pym, firstSixInput.getText());
        url = (SdkStarter.loginMode == LoginMode.PAYMENT ? urlPayment : url);

        // The callback is given the activity, and every branch hides the progress shown above.
        ServiceFactory.getService().requestCheckBin(url).enqueue(new ResponseCallback<BaseResponse>(host.getActivity()) {
            @Override
            public void onSuccess(BaseResponse response) {
                ((Rg) host.getActivity()).hideProgress();
                proceedButton.setEnabled(true);
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                ((Rg) host.getActivity()).hideProgress();
                proceedButton.setEnabled(false);

                // After the error is acknowledged, the keyboard reopens on the first-six field so
                // the digits can be corrected.
                DialogHelper.showOkDialog(host.getActivity(), host.getString(R.string.bxsdk_error_title), errorMessage, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        KeyboardUtils.showKeyboard(firstSixInput);
                    }
                });
            }
        });
    }

    /**
     * Every clicked view, including proceed, is disabled for 300 ms at the end, whatever branch
     * ran.
     */
    public void handleClick(final View view) {
        if (view.getId() == R.id.proceed_next) {
            // On failure nothing is sent and the errors or snackbar from validate stay visible.
            if (!validate()) {
                return;
            }
            ((Rg) host.getActivity()).getRegistrationRequest().setAcceptTerms(termsCheckBox.isChecked());
            ((Rg) host.getActivity()).getRegistrationRequest().setSendCampaignMail(campaignCheckBox.isChecked());
            ((Rg) host.getActivity()).getRegistrationRequest().getAddCardRequest().setFirst6(firstSixInput.getText().toString());
            ((Rg) host.getActivity()).getRegistrationRequest().getAddCardRequest().setLast4(lastFourInput.getText().toString());
            ((Rg) host.getActivity()).getRegistrationRequest().getAddCardRequest().setCvv(cvvInput.getText().toString());
            ((Rg) host.getActivity()).getRegistrationRequest().getAddCardRequest().setChannel("MBL_SDK");

            ((Rg) host.getActivity()).showProgress();
            // Only PAYMENT and SUBMIT_CONSUMER send a request; for any other login mode nothing is
            // enqueued.
            Call call;
            ResponseCallback<RegisterWithCardResponse> callback;
            switch (SdkStarter.loginMode) {
                case PAYMENT:
                    // The activity's shared registration request, just filled above, is sent as-is
                    // with an endpoint from a string resource.
                    call = ServiceFactory.getService().requestRegisterWithCard(((Rg) host.getActivity()).getRegistrationRequest(),
                            host.getString(R.string.bxsdk_rg_rwc_p));
                    callback = new ResponseCallback<RegisterWithCardResponse>(host.getActivity()) {
                        @Override
                        public void onSuccess(RegisterWithCardResponse response) {
                            ((Rg) host.getActivity()).hideProgress();
                            // Card values go to static SdkStarter fields for later steps;
                            // substring(2) keeps the last two of the four digits, so "1234" gives
                            // "34".
                            SdkStarter.consumerParam1 = firstSixInput.getText().toString();
                            SdkStarter.consumerParam2 = lastFourInput.getText().toString().substring(2);

                            Intent intent = new Intent(host.getActivity(), ORC.class);
                            // Tells the OTP screen that the first OTP request is already done by
                            // this registration call.
                            intent.putExtra("skip_first_otp_call", true);

                            SessionStore.setConsumerLoggedIn(false);
                            SessionStore.setEmail(((Rg) host.getActivity()).getRegistrationRequest().getEmail());
                            // Both the request and the response travel to the OTP screen as intent
                            // extras.
                            intent.putExtra("REGISTRATION_CARD_REQUEST_KEY", ((Rg) host.getActivity()).getRegistrationRequest());
                            intent.putExtra("REGISTRATION_CARD_RESPONSE_KEY", response);
                            // Request code 4 marks this payment-mode OTP screen's result in the
                            // activity's onActivityResult.
                            host.getActivity().startActivityForResult(intent, 4);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            ((Rg) host.getActivity()).hideProgress();
                            // Errors leave the form as filled so the user can retry.
                            DialogHelper.showErrorDialog(host.getActivity(), errorMessage, false);
                        }
                    };
                    call.enqueue(callback);
                    break;
                case SUBMIT_CONSUMER:
                    // Wraps the same registration request with the session token for the
                    // submit-consumer endpoint.
                    RegisterSubmitConsumerAddCardRequest submitConsumerRequest = new RegisterSubmitConsumerAddCardRequest(
                            ((Rg) host.getActivity()).getRegistrationRequest(), SdkStarter.token);
                    call = ServiceFactory.getService().requestRegisterWithCardAndSubmitConsumer(submitConsumerRequest,
                            host.getString(R.string.bxsdk_rg_rwcsc_p));
                    callback = new ResponseCallback<RegisterWithCardResponse>(host.getActivity()) {
                        @Override
                        public void onSuccess(RegisterWithCardResponse response) {
                            ((Rg) host.getActivity()).hideProgress();
                            // Same card values as in payment mode: the first six digits and the
                            // last two of the last four.
                            SdkStarter.consumerParam1 = firstSixInput.getText().toString();
                            SdkStarter.consumerParam2 = lastFourInput.getText().toString().substring(2);

                            SessionStore.setConsumerLoggedIn(false);
                            SessionStore.setEmail(((Rg) host.getActivity()).getRegistrationRequest().getEmail());

                            Intent intent = new Intent(host.getActivity(), ORSC.class);
                            intent.putExtra("skip_first_otp_call", true);

                            intent.putExtra("REGISTRATION_CARD_REQUEST_KEY", ((Rg) host.getActivity()).getRegistrationRequest());
                            intent.putExtra("REGISTRATION_CARD_RESPONSE_KEY", response);
                            // Request code 5 separates this OTP screen's result from the
                            // payment-mode one (4).
                            host.getActivity().startActivityForResult(intent, 5);
                        }

                        @Override
                        public void onError(String errorCode, String errorMessage) {
                            ((Rg) host.getActivity()).hideProgress();
                            // As in payment mode, errors only show a dialog and leave the form
                            // filled.
                            DialogHelper.showErrorDialog(host.getActivity(), errorMessage, false);
                        }
                    };
                    call.enqueue(callback);

                    break;
            }

        } else if (view.getId() == R.id.campaign_check_text) {
            // A second click while any web dialog is open does nothing, so dialogs do not stack.
            if (!dialogOpen) {
                dialogOpen = true;
                // The string names the content the web dialog shows, not a resource id.
                DialogHelper.showWebDialog(host.getActivity(), "send_campain_mail_text", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialogInterface) {
                        dialogOpen = false;
                    }
                });
            }
        } else if (view.getId() == R.id.terms_check_text) {
            if (!dialogOpen) {
                dialogOpen = true;
                DialogHelper.showWebDialog(host.getActivity(), "accept_terms", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialogInterface) {
                        dialogOpen = false;
                    }
                });
            }
        } else if (view.getId() == R.id.personal_data_info) {
            if (!dialogOpen) {
                dialogOpen = true;
                DialogHelper.showWebDialog(host.getActivity(), "personal_data", new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(final DialogInterface dialogInterface) {
                        dialogOpen = false;
                    }
                });
            }
        }
        // Block repeated clicks on the same view for a short time
        view.setClickable(false);
        // A Handler made without a looper uses the current thread's looper, here the main thread
        // that delivered the click.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300);
    }

    /**
     * Forwards to the host activity, which owns the loading indicator.
     */
    public void dismissLoading() {
        ((Rg) host.getActivity()).dismissLoading();
    }
}
