/*
 * Runs the first registration screen. It collects phone, TCKN or customer number, email and
 * password, formats the phone as it is typed, and checks the new user with the service before
 * moving on. The activity, cast to Rg, owns the RegistrationWithCardRequest, which setupViews
 * creates fresh and onClick fills after a successful check before calling proceedToNextStep. The
 * host fragment holds firstText, secondText and accepted: setupViews reads them to restore the
 * form, and onClick writes them back. It is also the click listener for the buttons and label
 * handled in onClick.
 */
package com.lantefen.bexandroidsdk.actions;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.n.ResponseCallback;
import com.lantefen.bexandroidsdk.n.ServiceFactory;
import com.lantefen.bexandroidsdk.n.bexrequests.CardAddRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.CheckNewUserRequest;
import com.lantefen.bexandroidsdk.n.bexrequests.RegistrationWithCardRequest;
import com.lantefen.bexandroidsdk.n.bexresponses.BaseResponse;
import com.lantefen.bexandroidsdk.screens.adapters.DomainAdapter;
import com.lantefen.bexandroidsdk.flows.RegisterFirstFragment;
import com.lantefen.bexandroidsdk.ui.ac.Rg;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.FieldValidator;
import com.lantefen.bexandroidsdk.b.PasswordToggleHelper;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.google.android.material.textfield.TextInputLayout;

import app.util.AppUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

public class RegistrationForm {
    private RegisterFirstFragment host;
    private View rootView;
    private TextInputLayout phoneLayout;
    private AppCompatEditText phoneEdit;
    private TextInputLayout tcknLayout;
    private AppCompatEditText tcknEdit;
    private AppCompatCheckBox notTcCheck;
    private TextInputLayout emailLayout;
    private AppCompatAutoCompleteTextView emailEdit;
    private TextInputLayout passLayout;
    private AppCompatEditText passEdit;
    private AppCompatImageButton eyeButton;
    /**
     * Phone text before the current edit, captured in beforeTextChanged; it is restored when an
     * edit is rejected.
     */
    private String previousPhone = "";
    /**
     * Phone text before the current edit; onTextChanged compares against it to skip changes that
     * bring nothing new, then keeps the latest accepted text.
     */
    private String formattedPhone = "";

    public RegistrationForm(RegisterFirstFragment host, View rootView) {
        setHost(host);
        setRootView(rootView);
        setupViews();
    }

    /**
     * Runs once from the constructor; besides binding views, it gives the activity a new
     * registration request with an empty card request.
     */
    private void setupViews() {
        AppCompatTextView upperLabel = rootView.findViewById(R.id.upper_label);
        tcknLayout = rootView.findViewById(R.id.txtinp_tckn);
        tcknEdit = rootView.findViewById(R.id.appedt_tckn);
        notTcCheck = rootView.findViewById(R.id.not_tc_check);
        AppCompatTextView notTcText = rootView.findViewById(R.id.not_tc_text);
        phoneLayout = rootView.findViewById(R.id.txtinp_phone);
        phoneEdit = rootView.findViewById(R.id.appedt_phone);
        emailLayout = rootView.findViewById(R.id.txtinp_email);
        emailEdit = rootView.findViewById(R.id.appedt_email);
        passLayout = rootView.findViewById(R.id.txtinp_pass);
        passEdit = rootView.findViewById(R.id.appedt_pass);
        eyeButton = rootView.findViewById(R.id.appibtn_eye);
        AppCompatButton continueButton = rootView.findViewById(R.id.proceed_next);
        continueButton.setOnClickListener(host);
        eyeButton.setOnClickListener(host);
        ((Rg)host.getActivity()).setRegistrationRequest(new RegistrationWithCardRequest());
        ((Rg)host.getActivity()).getRegistrationRequest().setAddCardRequest(new CardAddRequest());
        // The layout's own visibility toggle is turned off; the separate eye button handles it.
        passLayout.setPasswordVisibilityToggleEnabled(false);

        previousPhone = host.firstText;
        upperLabel.setText(host.getString(R.string.bxsdk_register_upper_label1));
        // An empty stored phone gets the fixed "(5" prefix, and the cursor is placed at the end of
        // whatever text is there.
        if (StringUtils2.isEmpty(previousPhone)) {
            phoneEdit.setText("(5");
        }
        phoneEdit.setSelection(phoneEdit.getText().length());
        formattedPhone = "";
        notTcText.setOnClickListener(host);
        // Switching between TCKN and customer number clears the field and its error and changes
        // the hint and length limit: 20 characters for a customer number, 11 for a TCKN.
        notTcCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                tcknLayout.setErrorEnabled(false);
                tcknLayout.setError(null);
                tcknLayout.setHint(host.getString(isChecked ? R.string.bxsdk_register_label_customer : R.string.bxsdk_register_label_tckn));
                tcknEdit.getText().clear();
                tcknEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(isChecked ? 20 : 11)});
            }
        });
        // The checkbox is restored before the id text, because its listener clears the id field
        // whenever the checked state changes.
        notTcCheck.setChecked(host.accepted);
        tcknEdit.setText(host.secondText);

        // Formats the phone number as "(5xx)xxx xx xx" while typing
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Both fields receive the text as it was before the edit; onTextChanged uses them
                // to detect no-op changes and to roll back rejected edits.
                previousPhone = s.toString();
                formattedPhone = phoneEdit.getText().toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                phoneLayout.setErrorEnabled(false);
                phoneLayout.setError(null);
                if (s.equals("(5")) return;
                // No formatting happens when the text equals the pre-edit value, or when the field
                // was empty before this change, so text put into an empty field stays as given.
                if (s.toString().equals(formattedPhone) || (s.length() > 0 && formattedPhone.length() == 0)) {
                    return;
                }
                formattedPhone = s.toString();
                // The watcher is removed while the text is rewritten, so its own setText does not
                // re-enter this method; it is added back at the end.
                phoneEdit.removeTextChangedListener(this);
                // Edits starting inside the fixed "(5" prefix, or that push the text past 14
                // characters (the length of a full "(5xx)xxx xx xx"), are undone by restoring
                // previousPhone.
                if (start < 2 || s.length() > 14) {
                    phoneEdit.setText(previousPhone);
                    phoneEdit.setSelection(phoneEdit.getText().length());
                } else {
                    String phone = s.toString();
                    phone = phone.replaceAll("\\(", "");     // ( gider
                    phone = phone.replaceAll("\\)", "");     // ) gider
                    phone = phone.replaceAll(" ", "");
                    String formattedStr = "(";
                    int j;
                    // After each digit, a separator is added based on the new length: ")" at
                    // length 4 and a space at 8 and 11. Example: digits 5321234567 build "(532)",
                    // then "(532)123 ", then "(532)123 45 ", and end as "(532)123 45 67", 14
                    // characters.
                    for (j = 0; j < phone.length(); j++) {
                        formattedStr = AppUtils.newBuilderWith(formattedStr).append(phone.charAt(j)).toString();
                        switch (formattedStr.length()) {
                            case 4:
                                formattedStr = AppUtils.concatTwoToBuilder(formattedStr, ")").toString();
                                break;
                            case 8:
                            case 11:
                                formattedStr = AppUtils.concatTwoToBuilder(formattedStr, " ").toString();
                                break;
                        }
                    }
                    // When the edit began at a separator position (4, 8 or 11) and the result does
                    // not end in a separator, start moves one place so the cursor lands past that
                    // separator.
                    if ((start == 4 || start == 8 || start == 11) && formattedStr.charAt(formattedStr.length() - 1) != ' ' && formattedStr.charAt(formattedStr.length() - 1) != ')') {
                        start++;
                    }
                    phoneEdit.setText(formattedStr);
                    // After an insertion (count not zero) the cursor goes one past start; after a
                    // deletion it stays at start.
                    phoneEdit.setSelection(count != 0 ? start + 1 : start);
                }
                phoneEdit.addTextChangedListener(this);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Hint and length limit are also set here, because the checked-change listener does not
        // fire when setChecked leaves the state unchanged, as when an unchecked box is restored.
        tcknLayout.setHint(host.getString(notTcCheck.isChecked() ? R.string.bxsdk_register_label_customer : R.string.bxsdk_register_label_tckn));
        tcknEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(notTcCheck.isChecked() ? 20 : 11)});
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
        passEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passLayout.setErrorEnabled(false);
                passLayout.setError(null);
                eyeButton.setVisibility(passEdit.length() < 1 ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        emailEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                emailLayout.setErrorEnabled(false);
                emailLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // The email field suggests domains from the bxsdk_domains array resource through
        // DomainAdapter.
        String[] domains = host.getActivity().getResources().getStringArray(R.array.bxsdk_domains);
        DomainAdapter adapter =
                new DomainAdapter(host.getActivity(),
                        android.R.layout.simple_list_item_1,
                        new ArrayList<>(Arrays.asList(domains)));
        emailEdit.setAdapter(adapter);
    }

    private void setHost(RegisterFirstFragment host) {
        this.host = host;
    }

    private void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * The non-short-circuit & makes all four validators run, so every invalid field shows its
     * error. The id field is checked as a customer number when the checkbox is ticked, otherwise
     * as a TCKN.
     */
    private boolean validateForm() {
        return FieldValidator.validateEmail(host.getActivity(), emailEdit, emailLayout)
                & (notTcCheck.isChecked() ? FieldValidator.validateCustomerNumber((Context) host.getActivity(), (EditText) tcknEdit, tcknLayout) : FieldValidator.validateTckn(host.getActivity(), tcknEdit, tcknLayout))
                & FieldValidator.validatePhone(host.getActivity(), phoneEdit, phoneLayout)
                & FieldValidator.validatePassword(host.getActivity(), passEdit, passLayout);
    }

    /**
     * Handles continue, the eye button and the checkbox label by view id, then locks the tapped
     * view briefly.
     */
    public void onClick(final View view) {
        if (view.getId() == R.id.proceed_next) {
            if (!validateForm())
                return;

            // Entered values are saved to the host first, so a later setupViews call can restore
            // them.
            host.accepted = notTcCheck.isChecked();
            host.secondText = tcknEdit.getText().toString();
            host.firstText = phoneEdit.getText().toString();

            final String email = emailEdit.getText().toString().trim();
            final String tckn = tcknEdit.getText().toString();
            // Example: "(532)123 45 67" becomes msisdn "5321234567".
            final String msisdn = phoneEdit.getText().toString().replaceAll(" ", "").replace("(", "").replace(")", "");
            // True when the checkbox is not ticked, meaning the id field holds a TCKN.
            final boolean tcCitizen = !notTcCheck.isChecked();

            ((Rg) host.getActivity()).showProgress();
            // The check-new-user call must succeed before the registration request is filled and
            // the flow advances; on error only a dialog is shown and nothing is stored in the
            // request.
            ServiceFactory.getService()
                    .requestCheckNewUser(new CheckNewUserRequest(msisdn, tckn, email, tcCitizen), host.getString(R.string.bxsdk_rg_ch_u_p))
                    .enqueue(new ResponseCallback<BaseResponse>(host.getActivity()) {
                        // On success, progress is hidden. The activity's registration request gets
                        // email, msisdn, password and fixed flow, channel and welcome values, and
                        // its card request gets the TCKN and citizenship flag. The activity then
                        // moves to the next step.
                        @Override
                        public void onSuccess(BaseResponse body) {
                            ((Rg) host.getActivity()).hideProgress();

                            try {
                                URLEncoder.encode(host.getString(R.string.bxsdk_default_welcome_msg), "UTF-8");
                            } catch (UnsupportedEncodingException e) {
                            }

                            ((Rg) host.getActivity()).getRegistrationRequest().setEmail(email);
                            ((Rg) host.getActivity()).getRegistrationRequest().getAddCardRequest().setTckn(tckn);
                            ((Rg) host.getActivity()).getRegistrationRequest().setMsisdn(msisdn);
                            ((Rg) host.getActivity()).getRegistrationRequest().setPassword(passEdit.getText().toString());
                            ((Rg) host.getActivity()).getRegistrationRequest().setFlow("MBL");
                            ((Rg) host.getActivity()).getRegistrationRequest().setChannel("MBL_SDK");
                            ((Rg) host.getActivity()).getRegistrationRequest().setWelcomeMessage("WALLETPAY");
                            ((Rg) host.getActivity()).getRegistrationRequest().getAddCardRequest().setTcCitizen(tcCitizen);
                            ((Rg) host.getActivity()).proceedToNextStep();
                        }

                        @Override
                        public void onError(String errCode, String message) {
                            ((Rg) host.getActivity()).hideProgress();
                            DialogHelper.showErrorDialog(host.getActivity(), message, false);
                        }
                    });
        } else if (view.getId() == R.id.appibtn_eye) {
            PasswordToggleHelper.toggle(eyeButton, passEdit);
        } else if (view.getId() == R.id.not_tc_text) {
            // Tapping the label acts like tapping the checkbox, so the checked-change listener
            // switches the id field mode.
            notTcCheck.performClick();
        }
        // Block repeated taps for a short moment
        view.setClickable(false);
        // The clicked view is disabled and re-enabled 300 ms later, so a quick double tap cannot
        // fire the action twice.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setClickable(true);
            }
        }, 300);
    }


    /**
     * Back navigation is left to the activity.
     */
    public void onBack() {
        ((Rg) host.getActivity()).navigateBack();
    }
}
