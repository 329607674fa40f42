/*
 * Collects a card's first six and last four digits, its CVC and an identity or customer number,
 * and hands them to PaymentActions.submitCardForm from the continue button or the keyboard's Done
 * action. Text watchers clear a field's error as the user types and move focus once a field is
 * full. They switch the CVC between 3 and 4 digits by the first card digit and start a BIN check
 * at six digits. The citizenship mode from SdkCore decides which identity fields appear. Results
 * arriving for request code 2 are turned into this activity's own result before it finishes.
 */
package com.lantefen.bexandroidsdk.ui.ac;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;

import com.telnedex.morhipo.R;
import com.lantefen.bexandroidsdk.actions.PaymentActions;
import com.lantefen.bexandroidsdk.b.DialogHelper;
import com.lantefen.bexandroidsdk.b.SdkStarter;
import com.lantefen.bexandroidsdk.b.StringUtils2;
import com.lantefen.bexandroidsdk.core.ClickHandler;
import com.lantefen.bexandroidsdk.core.SdkCore;
import com.lantefen.bexandroidsdk.en.LoginMode;
import com.google.android.material.textfield.TextInputLayout;

public final class AC extends BaseActivity2 implements CompoundButton.OnCheckedChangeListener,
        TextView.OnEditorActionListener {

    /**
     * Static, so its value outlives this activity and carries into the next instance until
     * setCvcLength changes it.
     */
    private static boolean amexMode = false;
    private TextInputLayout first6Layout;
    private AppCompatEditText first6Input;
    private TextInputLayout last4Layout;
    private AppCompatEditText last4Input;
    private TextInputLayout cvcLayout;
    private AppCompatEditText cvcInput;
    private TextInputLayout customerNoLayout;
    private AppCompatEditText customerNoInput;
    private AppCompatCheckBox notCitizenCheckBox;
    private AppCompatButton continueButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.bxsdk_activity_add_card);

        // Must run before any listener is attached, because every view field is null until it is
        // bound.
        bindViews();


        continueButton.setOnClickListener(new ClickHandler() {
            @Override
            public void onViewClick(View v) {

                // Passes the value amexMode has at the moment of the click.
                PaymentActions.submitCardForm(AC.this, first6Layout, first6Input,
                        last4Layout, last4Input, cvcLayout, cvcInput, customerNoLayout,
                        customerNoInput, notCitizenCheckBox, amexMode);
            }
        });

        notCitizenCheckBox.setOnCheckedChangeListener(this);
        customerNoInput.setOnEditorActionListener(this);

        first6Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                first6Layout.setErrorEnabled(false);
                first6Layout.setError(null);

                // Runs on every change while the field is not empty. A leading '3' selects a
                // 4-digit CVC, for example "37…" gives 4 and "45…" gives 3. Clearing the field
                // keeps the last mode.
                if (first6Input.getText() != null && first6Input.getText().length() != 0) {
                    setCvcLength(first6Input.getText().toString().charAt(0) == '3');
                }

                // Fires each time the length reaches exactly six, including after deleting and
                // retyping. The check used depends on the login mode and, outside payment mode, on
                // whether a ticket id is set.
                if (first6Input.length() == 6) {
                    if (SdkStarter.loginMode == LoginMode.PAYMENT) {
                        PaymentActions.checkBin(AC.this, first6Input, continueButton);
                    } else {
                        if (StringUtils2.isEmpty(SdkStarter.ticketId))
                            PaymentActions.checkCardNumber(AC.this, first6Input,continueButton);
                        else
                            PaymentActions.checkBinWithTicket(AC.this, first6Input,continueButton);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        last4Input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                last4Layout.setErrorEnabled(false);
                last4Layout.setError(null);

                // Moves the cursor on once four digits are in, so the user can keep typing without
                // tapping.
                if(last4Input.length() == 4) {
                    cvcInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        cvcInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cvcLayout.setErrorEnabled(false);
                cvcLayout.setError(null);

                // "Full" depends on the current mode: 3 digits normally, 4 in amex mode.
                if ((!amexMode && cvcInput.length() == 3) || (amexMode && cvcInput.length() == 4)) {
                    customerNoInput.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        customerNoInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                customerNoLayout.setErrorEnabled(false);
                customerNoLayout.setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Mode 1 fills in the identity number from SdkCore and hides both the field and the
        // checkbox. Mode 2 checks the checkbox and hides it, and shows the customer-number field.
        // Mode 0 leaves the checkbox visible and editable.
        int citizenMode = SdkCore.getInstance().getCitizenshipMode();

        // The listener is already registered, so checking the box here runs onCheckedChanged,
        // which clears the text and switches the hint to customer number.
        notCitizenCheckBox.setChecked(citizenMode == 2);
        customerNoLayout.setEnabled(citizenMode != 1);
        customerNoInput.setEnabled(customerNoLayout.isEnabled());
        customerNoInput.setFocusable(customerNoLayout.isEnabled());
        // Set after setChecked so that onCheckedChanged cannot wipe the prefilled identity number.
        customerNoInput.setText(citizenMode == 1 ? String.valueOf(SdkCore.getInstance().getIdentityNo()) : "");
        notCitizenCheckBox.setEnabled(citizenMode == 0);
        notCitizenCheckBox.setVisibility(notCitizenCheckBox.isEnabled() ? View.VISIBLE : View.GONE);
        customerNoLayout.setVisibility(!customerNoLayout.isEnabled() ? View.GONE : View.VISIBLE);
    }

    /**
     * Clears the CVC only when the mode flips, for example when the first digit changes from 4 to
     * 3, so digits typed for the old length are not kept. The length filter is reapplied on every
     * call.
     */
    private void setCvcLength(boolean isAmex) {

        if (isAmex != amexMode) {
            cvcInput.setText("");
            amexMode = isAmex;
        }

        // setFilters replaces every filter on the CVC field with this single length limit.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(isAmex ? 4 : 3);
        cvcInput.setFilters(filterArray);
    }

    private void bindViews() {

        first6Layout = findViewById(R.id.tinplay_first6);
        first6Input = findViewById(R.id.tinpedt_first6);
        last4Layout = findViewById(R.id.tinplay_last4);
        last4Input = findViewById(R.id.tinpedt_last4);
        cvcLayout = findViewById(R.id.tinplay_cvc);
        cvcInput = findViewById(R.id.tinpedt_cvc);
        customerNoLayout = findViewById(R.id.tinplay_identity_customer_no);
        customerNoInput = findViewById(R.id.tinpedt_identity_customer_no);
        notCitizenCheckBox = findViewById(R.id.appcbx_not_citizen_turkish);
        continueButton = findViewById(R.id.appbtn_continue);
    }



    @Override
    protected void onActivityResult(final int requestCode,
                                    final int resultCode, final Intent data) {
        switch (requestCode) {

            // Result -1 is passed through as RESULT_OK. Result 5 copies errorId and error from the
            // returned intent into this activity's intent. Result 6 in add-card-only mode opens
            // the card selection screen and keeps this one open, and otherwise it is passed on as
            // 6. Result 7 is passed on as 7 only in add-card-only mode and as 6 otherwise. Result
            // 10 ends the session. Any other code is ignored and the activity stays.
            case 2:
                switch (resultCode) {
                    case -1:
                        setResult(-1);
                        break;

                    case 5:
                        getIntent().putExtra("errorId", data.getStringExtra("errorId"));
                        getIntent().putExtra("error", data.getStringExtra("error"));
                        setResult(5, getIntent());
                        break;

                    case 6:
                        if (SdkCore.getInstance()
                            .isAddCardOnly()) {
                            startActivityForResult(new Intent(this, CS.class), 2);
                            return;
                        }
                        setResult(6);
                        break;

                    case 7:
                        if (SdkCore.getInstance()
                            .isAddCardOnly()) {
                            setResult(7);
                            break;
                        }
                        setResult(6);
                        break;

                    case 10:
                        setResult(10);
                        break;

                    default:
                        return;
                }
                // Reached only by the handled result codes, which all close this screen after
                // setting its result.
                finish();
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Only in add-card-only mode does back ask for confirmation. On confirm, payment mode
        // cancels through PaymentActions, and any other mode returns result 9 and finishes.
        // Outside add-card-only mode, back behaves normally.
        if (SdkCore.getInstance().isAddCardOnly()) {
            DialogHelper.showConfirmDialog(this, getString(R.string.bxsdk_dialog_title_info),
                    getString(SdkStarter.loginMode == LoginMode.PAYMENT ? R.string.bxsdk_dialog_payment_cancel :
                            R.string.bxsdk_dialog_consume_cancel), new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (SdkStarter.loginMode == LoginMode.PAYMENT) {
                                PaymentActions.cancelPaymentBeforeLogin(AC.this);
                            } else {
                                setResult(9);
                                finish();
                            }

                        }
                    });
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // The old text is cleared because the two number formats differ, and stale errors are
        // removed with it.
        customerNoLayout.setErrorEnabled(false);
        customerNoLayout.setError(null);
        customerNoInput.setText("");

        // Checked means a customer number with no length limit, since the empty array removes all
        // filters. Unchecked means an identity number capped at 11 characters.
        customerNoInput.setFilters(isChecked ? new InputFilter[]{} : new InputFilter[]{new InputFilter.LengthFilter(11)});
        customerNoLayout.setHint(getString(isChecked ? R.string.bxsdk_customer_no : R.string.bxsdk_turkish_identity_no));


    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits the same form as the continue button. Both paths return false, so the
        // action is not consumed and its default handling still runs.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            PaymentActions.submitCardForm(this, first6Layout, first6Input,
                    last4Layout, last4Input, cvcLayout, cvcInput, customerNoLayout,
                    customerNoInput, notCitizenCheckBox, amexMode);
            return false;
        }
        return false;
    }


}
