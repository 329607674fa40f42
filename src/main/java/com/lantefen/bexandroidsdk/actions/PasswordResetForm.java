/*
 * Drives the final password-reset screen. It binds the code, new password and optional TCKN
 * fields, validates them, and sends the filled ValidateMsisdnForgetPasswordRequest. A successful
 * reset is handled as a login: the returned username, token and user id go into SessionStore and
 * SdkCore. Account info is then fetched, plus the card list in SUBMIT_CONSUMER mode, before the
 * next activity starts according to SdkStarter.loginMode. The host fragment is the click listener
 * for the eye and continue buttons and supplies the activity used for progress, dialogs and
 * navigation.
 */
package com.lantefen.bexandroidsdk.actions;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.PASS_COMPLETE_TYPE;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexdomain.CardsMWInfo;
import com.lantefen.bexandroidsdk.n.bexrequests.CardsListRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.ValidateMsisdnForgetPasswordRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.AccountResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.CardsResponse;
import com.lantefen.bexandroidsdk.n.bexresponses.LoginResponse;
import com.lantefen.bexandroidsdk.flows.PasswordResetStep3Fragment;
import com.lantefen.bexandroidsdk.ui.ac.CS;
import com.lantefen.bexandroidsdk.ui.ac.P;
import com.lantefen.bexandroidsdk.b.DeviceInfoHelper;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.FieldValidator;
import com.lantefen.bexandroidsdk.b.Logger;
import com.lantefen.bexandroidsdk.b.PasswordToggleHelper;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.SessionStore;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.google.android.material.textfield.TextInputLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PasswordResetForm {
    private PasswordResetStep3Fragment host;
    private AppCompatTextView topLabel;

    private TextInputLayout tcknLayout;
    private AppCompatEditText tcknEdit;
    private TextInputLayout newPassLayout;
    private AppCompatEditText newPassEdit;
    private AppCompatImageButton eyeButton;
    private AppCompatButton continueButton;
    private TextInputLayout codeLayout;
    private AppCompatEditText codeEdit;
    /**
     * Request passed in by the caller; setupFields reads its id number, and onClick fills device
     * info, new password, code and, when the TCKN field is shown, the id number before sending it.
     */
    private ValidateMsisdnForgetPasswordRequest request;
    private PASS_COMPLETE_TYPE passCompleteType;
    /**
     * When false, the TCKN field is hidden whatever the request holds.
     */
    private boolean tcknEnabled;

    /**
     * Views and arguments are stored before setupFields runs, because setupFields attaches
     * listeners to these views and reads request, passCompleteType and tcknEnabled.
     */
    public PasswordResetForm(PasswordResetStep3Fragment host, View rootView, ValidateMsisdnForgetPasswordRequest request, PASS_COMPLETE_TYPE passCompleteType, boolean tcknEnabled) {
        setTopLabel(rootView.findViewById(R.id.top_label));
        setCodeLayout(rootView.findViewById(R.id.txtinp_code));
        setCodeEdit(rootView.findViewById(R.id.appedt_code));
        setTcknLayout(rootView.findViewById(R.id.txtinp_tckn));
        setTcknEdit(rootView.findViewById(R.id.appedt_tckn));
        setNewPassLayout(rootView.findViewById(R.id.txtinp_new_pass));
        setNewPassEdit(rootView.findViewById(R.id.appedt_new_pass));
        setEyeButton(rootView.findViewById(R.id.appibtn_eye));
        setContinueButton(rootView.findViewById(R.id.appcmpbtn_continue3));

        setHost(host);
        setRequest(request);
        setPassCompleteType(passCompleteType);
        setTcknEnabled(tcknEnabled);
        setupFields();
    }

    private void setContinueButton(AppCompatButton button) {
        this.continueButton = button;
    }

    private void setCodeEdit(AppCompatEditText codeEdit) {
        this.codeEdit = codeEdit;
    }

    private void setEyeButton(AppCompatImageButton eyeButton) {
        this.eyeButton = eyeButton;
    }

    private void setTopLabel(AppCompatTextView topLabel) {
        this.topLabel = topLabel;
    }

    private void setHost(PasswordResetStep3Fragment host) {
        this.host = host;
    }

    private void setRequest(ValidateMsisdnForgetPasswordRequest request) {
        this.request = request;
    }

    /**
     * Runs on a successful reset: it stores session data, then starts the account load chain that
     * ends in navigateAfterLogin or loadCards.
     */
    private void handleLoginResponse(LoginResponse loginResponse) {
        SessionStore.setUsername(loginResponse.getUsername());
        // An eleven digit username not starting with 0 is a TCKN
        Pattern pattern = Pattern.compile("[1-9]{1}[0-9]{10}");
        Matcher matcher = pattern.matcher(loginResponse.getUsername());
        SessionStore.setTcknUser(matcher.matches());
        // Token and user id must be set before loadAccountInfo, which reads both from SdkCore for
        // its request.
        SdkCore.getInstance().setToken(loginResponse.getToken());
        SdkCore.getInstance().setUserId(loginResponse.getUserId());
        loadAccountInfo();
    }

    private void setCodeLayout(TextInputLayout codeLayout) {
        this.codeLayout = codeLayout;
    }

    private void setTcknEnabled(boolean tcknEnabled) {
        this.tcknEnabled = tcknEnabled;
    }

    /**
     * Uses the non-short-circuit & so every validator runs and each invalid field shows its error
     * at once, instead of stopping at the first failure.
     */
    private boolean validateInput() {
        boolean isValidate;

        isValidate = FieldValidator.validateNewPassword(host.getHostActivity(), newPassEdit, newPassLayout)
                & FieldValidator.validateCode(host.getHostActivity(), codeEdit, codeLayout, 0);

        // The TCKN is checked only when its field is visible. The request's id number then becomes
        // the typed value if all checks pass and an empty string otherwise. A hidden field leaves
        // the caller's id number untouched.
        if (tcknLayout.getVisibility() == View.VISIBLE) {
            isValidate &= FieldValidator.validateTckn(host.getHostActivity(), tcknEdit, tcknLayout);
            request.setIdNo(isValidate ? tcknEdit.getText().toString() : "");
        }
        return isValidate;
    }

    private void setNewPassEdit(AppCompatEditText newPassEdit) {
        this.newPassEdit = newPassEdit;
    }

    private void setNewPassLayout(TextInputLayout newPassLayout) {
        this.newPassLayout = newPassLayout;
    }

    private void setTcknEdit(AppCompatEditText tcknEdit) {
        this.tcknEdit = tcknEdit;
    }

    private void setTcknLayout(TextInputLayout tcknLayout) {
        this.tcknLayout = tcknLayout;
    }

    /**
     * Hides the progress shown in onClick and opens the screen for the current login mode with
     * request code 2; in other modes it reports cancellation through SdkStarter instead of picking
     * a screen.
     */
    private void navigateAfterLogin() {
        host.getHostActivity().hideProgress();
        Intent intent = null;
        switch (SdkStarter.loginMode) {
            case PAYMENT:
                intent = new Intent(host.getHostActivity(), P.class);
                break;
            case SUBMIT_CONSUMER:
                intent = new Intent(host.getHostActivity(), CS.class);
                break;
            default:
                SdkStarter.notifyCancelled();
                break;
        }
        host.getHostActivity().startActivityForResult(intent, 2);
    }

    /**
     * Extra step for SUBMIT_CONSUMER mode: fetches the user's cards using the token and user id
     * stored by handleLoginResponse, plus SdkStarter's token and ticket id.
     */
    private void loadCards() {
        ServiceFactory.getService()
                .requestCardsWithPost(
                        SdkCore.getInstance().getToken(),
                        new CardsListRequest(
                                SdkStarter.token,
                                SdkCore.getInstance().getUserId(),
                                SdkStarter.ticketId
                        ),
                        host.getHostActivity().getString(R.string.bxsdk_crd_mtc)
                ).enqueue(new ResponseCallback<CardsResponse>(host.getHostActivity()) {
            @Override
            public void onSuccess(CardsResponse body) {
                // A null body stores an empty array instead of a missing value.
                CardsMWInfo[] cards = new CardsMWInfo[0];
                if (body != null) {
                    cards = body.getCards();
                }
                SdkCore.getInstance().setCards(cards);
                navigateAfterLogin();
            }

            @Override
            public void onError(String errCode, String message) {
                // Progress is hidden here because navigateAfterLogin, which would otherwise hide
                // it, is not reached on this path.
                host.getHostActivity().hideProgress();
                Logger.log(LogTag.class.getName(), message);
                DialogHelper.showErrorDialog(host.getHostActivity(), message, true);
            }
        });
    }

    /**
     * Fetches basic account info and stores it in SdkCore, then branches on the login mode:
     * PAYMENT navigates at once, SUBMIT_CONSUMER loads cards first, and other modes stop here.
     */
    private void loadAccountInfo() {
        ServiceFactory.getService()
                .requestBasicInfo(SdkCore.getInstance().getToken(), SdkCore.getInstance().getUserId(), host.getString(R.string.bxsdk_bi_p))
                .enqueue(new ResponseCallback<AccountResponse>(host.getHostActivity()) {
                    @Override
                    public void onSuccess(AccountResponse body) {
                        SdkCore.getInstance().setAccount(body);
                        switch (SdkStarter.loginMode) {
                            case PAYMENT:
                                navigateAfterLogin();
                                break;
                            case SUBMIT_CONSUMER:
                                loadCards();
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onError(String errCode, String message) {
                        host.getHostActivity().hideProgress();
                        DialogHelper.showErrorDialog(host.getHostActivity(), message, true);
                    }
                });
    }

    private void setupFields() {
        // The TCKN field is hidden when the request already carries an id number or TCKN entry is
        // disabled; validateInput decides from this visibility.
        if (!StringUtils2.isEmpty(request.getIdNo()) || !tcknEnabled)
            tcknLayout.setVisibility(View.GONE);
        String inputText = host.getInputText();
        // For a phone target, the characters at indexes 3, 4 and 5 become asterisks, e.g.
        // "5321234567" is shown as "532***4567".
        if (passCompleteType == PASS_COMPLETE_TYPE.PHONE && !StringUtils2.isEmpty(inputText)) {
            // Mask the middle digits of the phone number
            char[] copyTxt = inputText.toCharArray();
            copyTxt[3] = (char) 42;
            copyTxt[4] = (char) 42;
            copyTxt[5] = (char) 42;
            inputText = String.copyValueOf(copyTxt);
        }
        // The label combines the possibly masked target with phone or email wording chosen by
        // passCompleteType.
        topLabel.setText(
                host.getString(R.string.bxsdk_code_pass_res, inputText,
                        passCompleteType == PASS_COMPLETE_TYPE.PHONE ? host.getString(R.string.bxsdk_phone_label_pass_reset) : host.getString(R.string.bxsdk_email_label_pass_reset))
        );
        newPassEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Editing a field clears its validation error, so the message from the last
                // continue press does not linger.
                newPassLayout.setErrorEnabled(false);
                newPassLayout.setError(null);
                // The eye toggle is shown only while the password field has content.
                eyeButton.setVisibility(newPassEdit.length() < 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        codeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                codeLayout.setErrorEnabled(false);
                codeLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Typed code letters are forced to upper case.
        codeEdit.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        tcknEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                tcknLayout.setErrorEnabled(false);
                tcknLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The host fragment is the listener for both buttons; onClick below tells them apart by
        // view id.
        eyeButton.setOnClickListener(host);
        continueButton.setOnClickListener(host);
    }

    /**
     * Handles the eye and continue buttons by view id; any other view only gets the tap lock at
     * the end.
     */
    public void onClick(final View view) {
        if (view.getId() == R.id.appibtn_eye) {
            PasswordToggleHelper.toggle(eyeButton, newPassEdit);
        } else if (view.getId() == R.id.appcmpbtn_continue3) {
            // Nothing is sent when validation fails; for a visible TCKN field, validateInput has
            // already written the id number into the request.
            if (!validateInput())
                return;
            request.setDeviceInfo(DeviceInfoHelper.buildDeviceInfo(host.getActivity()));
            request.setNewPwd(newPassEdit.getText().toString());
            request.setCode(codeEdit.getText().toString());

            // Progress stays visible through the chain of reset, account and card calls. It is
            // hidden in navigateAfterLogin or in whichever error handler runs.
            host.getHostActivity().showProgress();
            ServiceFactory.getService()
                    .requestValidateMsisdnForgetPassword(request, host.getString(R.string.bxsdk_rp_c))
                    .enqueue(new ResponseCallback<LoginResponse>(host.getHostActivity()) {
                        @Override
                        public void onSuccess(LoginResponse body) {
                            // handleLoginResponse continues with loadAccountInfo, so the screen
                            // change happens later, from a further callback.
                            handleLoginResponse(body);
                            SessionStore.setUsername(body.getUsername());
                        }

                        @Override
                        public void onError(String errCode, String message) {
                            host.getHostActivity().hideProgress();
                            DialogHelper.showErrorDialog(host.getHostActivity(), message, false);
                        }
                    });
        }
        // Block repeated taps for a short moment
        view.setClickable(false);
        // The view is disabled and re-enabled 300 ms later through a Handler on this thread's
        // looper, so a quick double tap cannot send two reset requests.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300);
    }

    public void setPassCompleteType(PASS_COMPLETE_TYPE passCompleteType) {
        this.passCompleteType = passCompleteType;
    }

    /**
     * Back navigation is left to the host activity.
     */
    public void onBack() {
        host.getHostActivity().navigateBack();
    }

    /**
     * Hides the new password characters again and, if the field is focused and not empty, puts the
     * cursor at the end of the text.
     */
    public void maskPassword() {
        newPassEdit.setTransformationMethod(new PasswordTransformationMethod());
        if (newPassEdit.hasFocus()) {
            if (newPassEdit.getText().length() != 0)
                newPassEdit.setSelection(newPassEdit.getText().length());
        }
    }
}
